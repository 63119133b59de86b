/*
 * Maps MsgEntity objects to rows of the MSG_ENTITY table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's fields into a prepared statement, and the
 * readEntity overloads build or refill entities from a cursor. All of them share the column order
 * fixed in Properties, so property n is statement parameter n+1 and cursor column offset+n. The
 * row id is the key, and an entity without one takes the id SQLite assigns on insert.
 */
package com.selmero.library.dmanager.Msg;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selmero.library.dmanager.download.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_ENTITY", in the form greenDAO generates.
 */
public class MsgEntityDao extends AbstractDao<MsgEntity, Long> {

    /**
     * Must match the table name written into the SQL strings below.
     */
    public static final String TABLENAME = "MSG_ENTITY";

    /**
     * Each Property gives its ordinal, Java type, field name, primary-key flag and column name.
     * The ordinal is the column's position in the table and in the cursor reads below, so
     * reordering any of them breaks every method here.
     */
    public static class Properties {
        /**
         * Id is the only primary key; it is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Avater = new Property(3, String.class, "avater", false, "AVATER");
        public final static Property SequenceId = new Property(4, String.class, "sequenceId", false, "SEQUENCE_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Userid = new Property(6, String.class, "userid", false, "USERID");
        public final static Property Mediaid = new Property(7, String.class, "mediaid", false, "MEDIAID");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Readed = new Property(9, String.class, "readed", false, "READED");
        public final static Property SendStatus = new Property(10, String.class, "sendStatus", false, "SEND_STATUS");
        public final static Property FreeName = new Property(11, String.class, "freeName", false, "FREE_NAME");
        public final static Property MsgId = new Property(12, String.class, "msgId", false, "MSG_ID");
    }

    public MsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS so the call can run on a database that already has the table;
     * without it a second call fails. Every column except _id is nullable TEXT, and an INTEGER
     * PRIMARY KEY column is the rowid, so a null id lets SQLite pick one.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"TIME\" TEXT," + // 2: time
                "\"AVATER\" TEXT," + // 3: avater
                "\"SEQUENCE_ID\" TEXT," + // 4: sequenceId
                "\"CONTENT\" TEXT," + // 5: content
                "\"USERID\" TEXT," + // 6: userid
                "\"MEDIAID\" TEXT," + // 7: mediaid
                "\"TYPE\" TEXT," + // 8: type
                "\"READED\" TEXT," + // 9: readed
                "\"SEND_STATUS\" TEXT," + // 10: sendStatus
                "\"FREE_NAME\" TEXT," + // 11: freeName
                "\"MSG_ID\" TEXT);"); // 12: msgId
    }

    /**
     * ifExists adds IF EXISTS so dropping a table that is not there does not fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgEntity entity) {
        // Statements are reused, and a null field binds nothing. Without this clear, that
        // parameter would keep the previous entity's value; after it, an unbound parameter is
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            // Bind indexes start at 1, one above the Properties ordinal: userName is ordinal 1 and
            // parameter 2.
            stmt.bindString(2, userName);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(4, avater);
        }

        String sequenceId = entity.getSequenceId();
        if (sequenceId != null) {
            stmt.bindString(5, sequenceId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(7, userid);
        }

        String mediaid = entity.getMediaid();
        if (mediaid != null) {
            stmt.bindString(8, mediaid);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }

        String readed = entity.getReaded();
        if (readed != null) {
            stmt.bindString(10, readed);
        }

        String sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindString(11, sendStatus);
        }

        String freeName = entity.getFreeName();
        if (freeName != null) {
            stmt.bindString(12, freeName);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(13, msgId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgEntity entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so rows with other columns
        // before them can still be read. The key is the first of these columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked for SQL NULL first, so a NULL field becomes null rather than a
        // value read from an empty column. For example, with offset 2 the content field comes from
        // column 7.
        return new MsgEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avater
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sequenceId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userid
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mediaid
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // type
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // readed
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sendStatus
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // freeName
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // msgId
        );
    }

    @Override
    public void readEntity(Cursor cursor, MsgEntity entity, int offset) {
        // Refills an existing entity in place, field by field in the same order as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvater(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSequenceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMediaid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReaded(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSendStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFreeName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMsgId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MsgEntity entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
