/*
 * Maps TaskEntity objects to rows of the download-task table through greenDAO. createTable and
 * dropTable issue the DDL. bindValues copies an entity's thirteen fields into a statement's
 * positional parameters for insert and update. readKey and the two readEntity methods rebuild keys
 * and entities from cursor rows. One numbering ties them together: Properties ordinal n, column n
 * in createTable, bind index n+1 and cursor offset+n all refer to the same field, so a schema
 * change has to touch all four consistently.
 */
package com.selmero.library.dmanager.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK_ENTITY", in the form greenDAO generates.
 */
public class TaskEntityDao extends AbstractDao<TaskEntity, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "TASK_ENTITY";

    /**
     * Descriptors for building queries, such as a condition on TaskId or TaskStatus. Each gives
     * its ordinal, Java type, field name, primary-key flag and column name, and only Id is the
     * key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, String.class, "taskId", false, "TASK_ID");
        /**
         * taskStatus, totalSize and completedSize are primitives, so their columns are NOT NULL.
         */
        public final static Property TaskStatus = new Property(2, int.class, "taskStatus", false, "TASK_STATUS");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(5, String.class, "fileName", false, "FILE_NAME");
        public final static Property TotalSize = new Property(6, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property CompletedSize = new Property(7, long.class, "completedSize", false, "COMPLETED_SIZE");
        public final static Property ParentId = new Property(8, String.class, "parentId", false, "PARENT_ID");
        public final static Property CourseId = new Property(9, String.class, "courseId", false, "COURSE_ID");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property Type = new Property(11, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(12, String.class, "content", false, "CONTENT");
    }

    public TaskEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With true the statement gets IF NOT EXISTS and does nothing when the table is present; with
     * false an existing table makes it fail. The INTEGER PRIMARY KEY "_id" column doubles as
     * SQLite's row id.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TASK_ID\" TEXT," + // 1: taskId
                "\"TASK_STATUS\" INTEGER NOT NULL," + // 2: taskStatus
                "\"URL\" TEXT," + // 3: url
                "\"FILE_PATH\" TEXT," + // 4: filePath
                "\"FILE_NAME\" TEXT," + // 5: fileName
                "\"TOTAL_SIZE\" INTEGER NOT NULL," + // 6: totalSize
                "\"COMPLETED_SIZE\" INTEGER NOT NULL," + // 7: completedSize
                "\"PARENT_ID\" TEXT," + // 8: parentId
                "\"COURSE_ID\" TEXT," + // 9: courseId
                "\"NAME\" TEXT," + // 10: name
                "\"TYPE\" TEXT," + // 11: type
                "\"CONTENT\" TEXT);"); // 12: content
    }

    /**
     * ifExists false on a missing table raises an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskEntity entity) {
        // Clearing first resets all thirteen parameters to NULL, so a value from a previously
        // bound entity cannot carry into this row when a field below is null and skipped.
        stmt.clearBindings();

        // Leaving a null id unbound inserts NULL into "_id", which makes SQLite assign the next
        // row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(2, taskId);
        }
        // Status is ordinal 2 and so binds to parameter 3; the one-based index is always one above
        // the ordinal. It is bound without a null check because the field is a primitive.
        stmt.bindLong(3, entity.getTaskStatus());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
        // The sizes are bound unconditionally; ordinals 6 and 7 go to parameters 7 and 8.
        stmt.bindLong(7, entity.getTotalSize());
        stmt.bindLong(8, entity.getCompletedSize());

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(9, parentId);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(10, courseId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskEntity entity) {
        // Adapts the raw platform statement so both overloads use the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this table's columns start in the cursor row. It is 0 for a plain
        // select on this table, or for example 12 when another entity's twelve columns come before
        // it in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TaskEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity, passing cursor values in constructor order. Nullable text columns
        // go through isNull so SQL NULL becomes Java null, while the three NOT NULL columns are
        // read directly. With offset 0, url comes from column 3 and totalSize from column 6.
        return new TaskEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskId
                cursor.getInt(offset + 2), // taskStatus
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filePath
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileName
                cursor.getLong(offset + 6), // totalSize
                cursor.getLong(offset + 7), // completedSize
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parentId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // courseId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // name
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // type
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // content
        );
    }

    @Override
    public void readEntity(Cursor cursor, TaskEntity entity, int offset) {
        // Refills an existing object field by field from the same column positions, instead of
        // allocating a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskStatus(cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalSize(cursor.getLong(offset + 6));
        entity.setCompletedSize(cursor.getLong(offset + 7));
        entity.setParentId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCourseId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(TaskEntity entity, long rowId) {
        // Receives the row id produced by the insert and stores it in the entity. An entity
        // inserted with a null id and given row 12 then reports getId() 12, and later updates
        // target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TaskEntity entity) {
        // Null for a null entity as well as for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TaskEntity entity) {
        // True once the id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
