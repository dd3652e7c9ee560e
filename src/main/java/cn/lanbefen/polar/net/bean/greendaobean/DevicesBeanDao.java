/*
 * Maps DevicesBean to the DEVICES_BEAN table, in the same way CoursesBeanDao maps courses. The
 * Properties ordinals fix the column order, which createTable, both bindValues overloads and both
 * readEntity methods must follow. Unlike courses, the key column is an AUTOINCREMENT _id that
 * belongs only to this table, and there are no JSON columns.
 */
package cn.lanbefen.polar.net.bean.greendaobean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICES_BEAN", in greenDAO 3.2.2 generator form.
 */
public class DevicesBeanDao extends AbstractDao<DevicesBean, Long> {

    public static final String TABLENAME = "DEVICES_BEAN";

    /**
     * Properties of entity DevicesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, the column name Android's CursorAdapter expects for a row
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceNo = new Property(2, long.class, "deviceNo", false, "DEVICE_NO");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
    }

    public DevicesBeanDao(DaoConfig config) {
        super(config);
    }

    public DevicesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // OpenHelper creation passes false, so the CREATE fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"DEVICE_NO\" INTEGER NOT NULL ," + // 2: deviceNo
                "\"MAC\" TEXT," + // 3: mac
                "\"USER_ID\" INTEGER NOT NULL );"); // 4: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DevicesBean entity) {
        // Clears old bindings first so a null deviceId or mac becomes NULL and does not keep the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With the id null, parameter 1 stays NULL and SQLite assigns the next AUTOINCREMENT
        // value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
        // Primitive long fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getDeviceNo());

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
        stmt.bindLong(5, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DevicesBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
        stmt.bindLong(3, entity.getDeviceNo());

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
        stmt.bindLong(5, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from this entity's first column, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DevicesBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order; the NOT NULL long columns are read with getLong
        // and no null check.
        DevicesBean entity = new DevicesBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
                cursor.getLong(offset + 2), // deviceNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
                cursor.getLong(offset + 4) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DevicesBean entity, int offset) {
        // Refreshes an existing instance in place, in the same column order as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceNo(cursor.getLong(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DevicesBean entity, long rowId) {
        // Copies SQLite's new rowid, which is the _id, back into the entity; for example, an
        // insert that gets rowid 12 leaves id set to 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DevicesBean entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DevicesBean entity) {
        // Dereferences the entity, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // DevicesBean has setters, so the in-place readEntity can fill an existing instance.
        return true;
    }

}
