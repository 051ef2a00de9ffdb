/*
 * Maps SaveModuleBean objects to rows of one SQLite table and back. createTable and dropTable
 * manage the schema, the bindValues pair writes an entity into a statement by 1-based parameter
 * index, and the readKey and readEntity methods read a cursor by zero-based offset. The Properties
 * ordinals, the column order in createTable, the bind indexes and the cursor offsets must all
 * agree, so a new field means changing all four. A row inserted without an id gets its key from
 * SQLite through updateKeyAfterInsert.
 */
package com.example.goodlesson.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.goodlesson.ui.buildcourse.bean.SaveModuleBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SAVE_MODULE_BEAN": the locally saved course drafts (SaveModuleBean), keyed by an
 * autoincrement id. Written by hand in the shape of greenDAO's generated DAOs.
 */
public class SaveModuleBeanDao extends AbstractDao<SaveModuleBean, Long> {

    /**
     * Must stay equal to the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "SAVE_MODULE_BEAN";

    /**
     * Properties of entity SaveModuleBean; ordinals follow the column order.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, and it maps to column _id; the rest are plain TEXT
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ModelId = new Property(1, String.class, "modelId", false, "MODEL_ID");
        public final static Property Teacher_id = new Property(2, String.class, "teacher_id", false, "TEACHER_ID");
        public final static Property ModelData = new Property(3, String.class, "modelData", false, "MODEL_DATA");
        public final static Property BookId = new Property(4, String.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterId = new Property(5, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property LookWareList = new Property(6, String.class, "lookWareList", false, "LOOK_WARE_LIST");
        public final static Property ChapterVo = new Property(7, String.class, "chapterVo", false, "CHAPTER_VO");
    }

    public SaveModuleBeanDao(DaoConfig config) {
        super(config);
    }

    public SaveModuleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, as OpenHelper.onCreate passes, the statement fails if the table
        // already exists; with true it does nothing in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_MODULE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODEL_ID\" TEXT," + // 1: modelId
                "\"TEACHER_ID\" TEXT," + // 2: teacher_id
                "\"MODEL_DATA\" TEXT," + // 3: modelData
                "\"BOOK_ID\" TEXT," + // 4: bookId
                "\"CHAPTER_ID\" TEXT," + // 5: chapterId
                "\"LOOK_WARE_LIST\" TEXT," + // 6: lookWareList
                "\"CHAPTER_VO\" TEXT);"); // 7: chapterVo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DevOpenHelper passes true, so an upgrade does not fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_MODULE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveModuleBean entity) {
        // The statement is reused across rows, so old bindings are cleared first; any parameter
        // left unbound then goes in as SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and for an INTEGER PRIMARY KEY AUTOINCREMENT column
        // SQLite then assigns the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, so the property with ordinal n is bound at n + 1; modelId,
        // ordinal 1, goes to index 2.
        bindString(stmt, 2, entity.getModelId());
        bindString(stmt, 3, entity.getTeacher_id());
        bindString(stmt, 4, entity.getModelData());
        bindString(stmt, 5, entity.getBookId());
        bindString(stmt, 6, entity.getChapterId());
        bindString(stmt, 7, entity.getLookWareList());
        bindString(stmt, 8, entity.getChapterVo());
    }

    /**
     * A null value is skipped rather than handed to bindString, so the cleared binding stays and
     * the column stores NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Same binding for the platform statement type; keep this overload in step with the one above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveModuleBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getModelId());
        bindString(stmt, 3, entity.getTeacher_id());
        bindString(stmt, 4, entity.getModelData());
        bindString(stmt, 5, entity.getBookId());
        bindString(stmt, 6, entity.getChapterId());
        bindString(stmt, 7, entity.getLookWareList());
        bindString(stmt, 8, entity.getChapterVo());
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns for this entity start at offset in the cursor; the key is at offset + 0 and
        // reads as null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SaveModuleBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order. The
        // isNull checks turn NULL columns into null, since getLong and getString would not give
        // null for them.
        return new SaveModuleBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // modelId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teacher_id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // modelData
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lookWareList
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // chapterVo
        );
    }

    @Override
    public void readEntity(Cursor cursor, SaveModuleBean entity, int offset) {
        // Overwrites every field of an existing object in place, id included, from the same column
        // offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeacher_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModelData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLookWareList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapterVo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(SaveModuleBean entity, long rowId) {
        // rowId is the id SQLite assigned to the insert; writing it back lets later updates and
        // deletes of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SaveModuleBean entity) {
        // Returns null for a null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SaveModuleBean entity) {
        // True once the entity has an id, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
