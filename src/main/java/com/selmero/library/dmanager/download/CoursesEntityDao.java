/*
 * Maps CoursesEntity objects to rows of one SQLite table through greenDAO. createTable and
 * dropTable run the DDL. bindValues writes an entity's fields into a prepared statement's
 * positional parameters for inserts and updates. readKey and the two readEntity methods turn a
 * cursor row back into a key or an entity. One numbering ties them together: Properties ordinal n,
 * SQL column n in createTable, bind index n+1 and cursor offset+n all name the same field, so a
 * column that is added or moved has to change in all four places together.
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
 * DAO for table "COURSES_ENTITY", in the form greenDAO generates.
 */
public class CoursesEntityDao extends AbstractDao<CoursesEntity, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "COURSES_ENTITY";

    /**
     * Column descriptors used to build query conditions and ordering. Each one gives its ordinal,
     * Java type, field name, primary-key flag and column name. Only Id is the primary key, and it
     * is stored in the "_id" column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property TitleName = new Property(3, String.class, "titleName", false, "TITLE_NAME");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        /**
         * Primitive int and long properties map to NOT NULL columns, since the entity field can
         * never hold null.
         */
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property DownloadedNum = new Property(6, int.class, "downloadedNum", false, "DOWNLOADED_NUM");
        public final static Property TotalSize = new Property(7, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property CompletedSize = new Property(8, long.class, "completedSize", false, "COMPLETED_SIZE");
        public final static Property CreatTime = new Property(9, String.class, "creatTime", false, "CREAT_TIME");
        public final static Property TranerName = new Property(10, String.class, "tranerName", false, "TRANER_NAME");
        public final static Property TrainerAvater = new Property(11, String.class, "trainerAvater", false, "TRAINER_AVATER");
    }

    public CoursesEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Passing true adds IF NOT EXISTS, so calling this on a database that already has the table
     * does nothing instead of raising an SQL error. The INTEGER PRIMARY KEY column lets SQLite
     * assign the row id when an insert leaves "_id" unbound.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSES_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"TITLE_NAME\" TEXT," + // 3: titleName
                "\"IMG\" TEXT," + // 4: img
                "\"TYPE\" INTEGER NOT NULL," + // 5: type
                "\"DOWNLOADED_NUM\" INTEGER NOT NULL," + // 6: downloadedNum
                "\"TOTAL_SIZE\" INTEGER NOT NULL," + // 7: totalSize
                "\"COMPLETED_SIZE\" INTEGER NOT NULL," + // 8: completedSize
                "\"CREAT_TIME\" TEXT," + // 9: creatTime
                "\"TRANER_NAME\" TEXT," + // 10: tranerName
                "\"TRAINER_AVATER\" TEXT);"); // 11: trainerAvater
    }

    /**
     * With ifExists false, dropping a table that is not there raises an SQL error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSES_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CoursesEntity entity) {
        // The statement can still hold values bound for a previous entity. Clearing resets every
        // parameter to NULL, so any null field skipped below is stored as SQL NULL rather than a
        // stale value.
        stmt.clearBindings();

        // A null id stays unbound, so the insert stores NULL in "_id" and SQLite picks the next
        // row id, for example 7 after rows 1 through 6.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String titleName = entity.getTitleName();
        if (titleName != null) {
            stmt.bindString(4, titleName);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }
        // Bind indexes are one-based, one above the property ordinal: type is ordinal 5 and goes
        // to parameter 6. These four primitives are bound unconditionally because their columns
        // are NOT NULL.
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getDownloadedNum());
        stmt.bindLong(8, entity.getTotalSize());
        stmt.bindLong(9, entity.getCompletedSize());

        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(10, creatTime);
        }

        String tranerName = entity.getTranerName();
        if (tranerName != null) {
            stmt.bindString(11, tranerName);
        }

        String trainerAvater = entity.getTrainerAvater();
        if (trainerAvater != null) {
            stmt.bindString(12, trainerAvater);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CoursesEntity entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor. It is 0 for a plain query and
        // later when the row comes from a join, for example 13 if another entity's 13 columns come
        // first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CoursesEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity whose constructor arguments follow column order. Nullable columns
        // are checked with isNull first, so SQL NULL comes back as Java null, while the NOT NULL
        // columns are read directly.
        return new CoursesEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titleName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
                cursor.getInt(offset + 5), // type
                cursor.getInt(offset + 6), // downloadedNum
                cursor.getLong(offset + 7), // totalSize
                cursor.getLong(offset + 8), // completedSize
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // creatTime
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tranerName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // trainerAvater
        );
    }

    @Override
    public void readEntity(Cursor cursor, CoursesEntity entity, int offset) {
        // Overwrites every field of an existing object from the row instead of allocating a new
        // one, using the same column offsets as the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitleName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setDownloadedNum(cursor.getInt(offset + 6));
        entity.setTotalSize(cursor.getLong(offset + 7));
        entity.setCompletedSize(cursor.getLong(offset + 8));
        entity.setCreatTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTranerName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTrainerAvater(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(CoursesEntity entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Writing it into the entity makes
        // later updates and deletes address that same row: an entity inserted with a null id and
        // given row 7 now reports getId() 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CoursesEntity entity) {
        // Returns null both for a null entity and for one never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CoursesEntity entity) {
        // True once the entity holds an id, either set by the caller or written by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
