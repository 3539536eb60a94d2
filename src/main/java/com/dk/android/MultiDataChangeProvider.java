/*
 * Serves three SQLite tables, receiving, sending and signing, through one ContentProvider whose
 * URI matcher maps paths under com.dk.android to integer cases. Query and delete act on a whole
 * table using the caller's selection. Insert ignores the passed ContentValues and instead reads a
 * list staged in AppContext under a per-table key, replacing rows with the same sid inside one
 * ORMLite batch. Unless an exception is caught, delete and insert notify observers of the URI, and
 * query registers that URI on its cursor so it can refresh. The nested helper creates the tables
 * from the three entity classes and caches one DAO per table.
 */
package com.dk.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.dk.android.service.AppContext;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class MultiDataChangeProvider extends ContentProvider {

    /**
     * A path ending in /# matches exactly one numeric segment after the table name.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);


    /**
     * Only the collection codes are acted on by query, delete and insert. An _ID URI makes query
     * throw, delete return 0 and insert change nothing.
     */
    private static final int RECEIVINGS = 1;
    private static final int RECEIVINGS_ID = 2;

    private static final int SENGINGS = 3;
    private static final int SENGINGS_ID = 4;

    private static final int SIGNINGS = 5;
    private static final int SIGNINGS_ID = 6;

    static {
        sURIMatcher.addURI("com.dk.android", "receivings", RECEIVINGS);
        sURIMatcher.addURI("com.dk.android", "receivings/#", RECEIVINGS_ID);
        sURIMatcher.addURI("com.dk.android", "sendings", SENGINGS);
        sURIMatcher.addURI("com.dk.android", "sendings/#", SENGINGS_ID);
        sURIMatcher.addURI("com.dk.android", "signings", SIGNINGS);
        sURIMatcher.addURI("com.dk.android", "signings/#", SIGNINGS_ID);
    }

    // 自定自己的助手类
    private DatabaseHelper mOpenHelper;

    /**
     * Only builds the helper; the database file opens on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    @Override
    public boolean onCreate() {
        //获取到助手类实例
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri url) {
        // All six cases share one MIME subtype, with dir for collection paths and item for /#
        // paths.
        switch (sURIMatcher.match(url)) {
            case RECEIVINGS: {
                return "vnd.android.cursor.dir/clock";
            }
            case RECEIVINGS_ID: {
                return "vnd.android.cursor.item/clock";
            }

            case SENGINGS: {
                return "vnd.android.cursor.dir/clock";
            }

            case SENGINGS_ID: {
                return "vnd.android.cursor.item/clock";
            }

            case SIGNINGS: {
                return "vnd.android.cursor.dir/clock";
            }

            case SIGNINGS_ID: {
                return "vnd.android.cursor.item/clock";
            }

            default: {
                throw new IllegalArgumentException("Unknown URI " + url);
            }
        }
    }

    @Override
    public int delete(Uri url, String where, String[] whereArgs) {
        // A caught exception returns 0 before any notification. An unmatched URI still notifies,
        // with a count of 0.
        int count = 0;
        try {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            switch (sURIMatcher.match(url)) {
                case RECEIVINGS: {
                    // where and whereArgs pass straight through, so a null where empties the whole
                    // table.
                    count = db.delete("receiving", where, whereArgs);
                    break;
                }

                case SENGINGS: {
                    count = db.delete("sending", where, whereArgs);
                    break;
                }

                case SIGNINGS: {
                    count = db.delete("signing", where, whereArgs);
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        //使用该语句通知数据改动
        getContext().getContentResolver().notifyChange(url, null);
        return count;
    }

    @Override
    public Uri insert(final Uri url, ContentValues initialValues) {
        try {
            switch (sURIMatcher.match(url)) {
                case RECEIVINGS: {
                    // Rows come from a list staged under this key in AppContext, not from
                    // initialValues, so the caller must store the list there first. If the list is
                    // missing, the loop throws and insert returns null.
                    @SuppressWarnings("unchecked")
                    final List<ReceivingExpress> rExpressList = (List<ReceivingExpress>) AppContext.getInstance().getBusinessData("receiving_express_list");
                    // callBatchTasks runs the whole loop as one batch, and each delete-then-create
                    // pair replaces any existing row with the same sid. For example, a list with
                    // sids A and B removes the old A and B rows and writes the new ones.
                    mOpenHelper.getReceivingExrpessDao().callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws SQLException {
                            for (ReceivingExpress express : rExpressList) {
                                DeleteBuilder<ReceivingExpress, String> db = mOpenHelper.getReceivingExrpessDao().deleteBuilder();
                                db.where().eq("sid", express.getSid());
                                mOpenHelper.getReceivingExrpessDao().delete(db.prepare());
                                mOpenHelper.getReceivingExrpessDao().create(express);
                            }
                            return null;
                        }
                    });
                    break;
                }

                case SENGINGS: {
                    @SuppressWarnings("unchecked")
                    final List<SendingExpress> sExpressList = (List<SendingExpress>) AppContext.getInstance().getBusinessData("sending_express_list");
                    mOpenHelper.getSendingExrpessDao().callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws SQLException {
                            for (SendingExpress express : sExpressList) {
                                DeleteBuilder<SendingExpress, String> db = mOpenHelper.getSendingExrpessDao().deleteBuilder();
                                db.where().eq("sid", express.getSid());
                                mOpenHelper.getSendingExrpessDao().delete(db.prepare());
                                mOpenHelper.getSendingExrpessDao().create(express);
                            }
                            return null;
                        }
                    });
                    break;
                }
                case SIGNINGS: {
                    @SuppressWarnings("unchecked")
                    final List<SigningExpress> signingExpressList = (List<SigningExpress>) AppContext.getInstance().getBusinessData("signing_express_list");
                    mOpenHelper.getSigningExrpessDao().callBatchTasks(new Callable<Void>() {
                        @Override
                        public Void call() throws SQLException {
                            for (SigningExpress express : signingExpressList) {
                                DeleteBuilder<SigningExpress, String> db = mOpenHelper.getSigningExrpessDao().deleteBuilder();
                                db.where().eq("sid", express.getSid());
                                mOpenHelper.getSigningExrpessDao().delete(db.prepare());
                                mOpenHelper.getSigningExrpessDao().create(express);
                            }
                            return null;
                        }
                    });
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // null tells the caller the batch failed; no notification is sent.
            return null;
        }
        //通知多个页面数据更新
        getContext().getContentResolver().notifyChange(url, null);
        // Returns the collection URI itself, not a per-row URI.
        return url;
    }

    @Override
    public Cursor query(Uri url, String[] projection, String where, String[] whereArgs, String sortOrder) {
        // 使用SQLiteQueryBuilder(sql语句的创库类)
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // 对URL进行分析
        int match = sURIMatcher.match(url);
        // Unlike getType, this only accepts collection URIs.
        switch (match) {
            case RECEIVINGS:
                // 设置表
                qb.setTables("receiving");
                break;
            case SENGINGS:
                // 设置表
                qb.setTables("sending");
                break;
            case SIGNINGS:
                // 设置表
                qb.setTables("signing");
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + url);
        }
        // 得到数据库进行查询
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // No groupBy or having is used. The sortOrder may carry a LIMIT clause, as the utility
        // classes append one after id DESC.
        Cursor cur = qb.query(db, projection, where, whereArgs, null, null, sortOrder);
        if (cur != null) {
            // Ties the cursor to this URI so it is told to requery when insert or delete notifies
            // it.
            cur.setNotificationUri(getContext().getContentResolver(), url);
        }

        return cur;
    }

    @Override
    public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
        return 1;
    }

    /**
     * Opens push.db at version 1 through ORMLite, building tables from the annotated entity
     * classes.
     */
    private static class DatabaseHelper extends OrmLiteSqliteOpenHelper {
        private static final String DATABASE_NAME = "push.db";
        private static final int DATABASE_VERSION = 1;

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
            try {
                // createTableIfNotExists lets this run again without error when the tables already
                // exist. A SQLException is only printed.
                TableUtils.createTableIfNotExists(connectionSource, ReceivingExpress.class);
                TableUtils.createTableIfNotExists(connectionSource, SendingExpress.class);
                TableUtils.createTableIfNotExists(connectionSource, SigningExpress.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            // 删除表
            try {
                // An upgrade discards every stored row: each table is dropped, with errors ignored
                // through the true flag, and then recreated.
                TableUtils.dropTable(connectionSource, ReceivingExpress.class, true);
                TableUtils.dropTable(connectionSource, SendingExpress.class, true);
                TableUtils.dropTable(connectionSource, SigningExpress.class, true);
                // 创建表
                onCreate(db, connectionSource);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void close() {
            // Clearing the cached DAOs after closing makes each getter fetch a fresh one on next
            // use.
            super.close();
            receivingExpressDao = null;
            sendingExpressDao = null;
            signingExpressDao = null;
        }

        private Dao<ReceivingExpress, String> receivingExpressDao = null;

        /**
         * Fetched lazily and cached. If getDao throws, the error is printed and null is returned,
         * so the next call tries again.
         */
        public Dao<ReceivingExpress, String> getReceivingExrpessDao() {
            if (null == receivingExpressDao) {
                try {
                    receivingExpressDao = getDao(ReceivingExpress.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return receivingExpressDao;
        }

        private Dao<SendingExpress, String> sendingExpressDao = null;

        /**
         * Same lazy cache as the receiving DAO.
         */
        public Dao<SendingExpress, String> getSendingExrpessDao() {
            if (null == sendingExpressDao) {
                try {
                    sendingExpressDao = getDao(SendingExpress.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return sendingExpressDao;
        }

        private Dao<SigningExpress, String> signingExpressDao = null;

        /**
         * Same lazy cache as the receiving DAO.
         */
        public Dao<SigningExpress, String> getSigningExrpessDao() {
            if (null == signingExpressDao) {
                try {
                    signingExpressDao = getDao(SigningExpress.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return signingExpressDao;
        }
    }


}
