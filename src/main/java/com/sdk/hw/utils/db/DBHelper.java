/*
 * Keeps a local SQLite store with a user table and an order-history table, and maps their rows to
 * UserInfoBean and OrderHistory objects. The constructor opens the database at once and keeps it
 * in one shared field. Every query, insert, update and delete goes through that field.
 * setDataBaseNULL closes the database and clears the field, so it must be the last call on an
 * instance. User updates are applied one row at a time: the rows for a user id are loaded first
 * and then each is updated, matched by user id and app key.
 */
package com.sdk.hw.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.bean.OrderHistory;
import com.sdk.hw.bean.UserInfoBean;
import com.sdk.hw.utils.string.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Table names and the CREATE statements are decoded once, when the class loads. onCreate and
 * onUpgrade rely on these constants.
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final int DB_VERSION = 1;
    public static final String DB_NAME = StringFogDecoder.decode("");
    public static final String USER_TABLE = StringFogDecoder.decode("");
    public static final String ORDER_LIST_TABLE = StringFogDecoder.decode("");
    public static final String CREATE_USER_TABLE_SQL = StringFogDecoder.decode("");
    public static final String CREATE_ORDERLIST_TABLE_SQL = StringFogDecoder.decode("");
    /**
     * Opened in the constructor and shared by all instance methods. It is null only after
     * setDataBaseNULL.
     */
    private SQLiteDatabase database;

    /**
     * When FileUtil.isExistSdcard() is true, the name passed to SQLiteOpenHelper is a path under
     * the app's files directory. Otherwise it is a decoded name that SQLiteOpenHelper resolves on
     * its own. Opening the database here triggers onCreate on first use.
     */
    public DBHelper(Context context) {
        // 有SD卡时数据库也放在应用私有目录下，其他应用不可读
        super(context,
                FileUtil.isExistSdcard()
                        ? context.getFilesDir() + StringFogDecoder.decode("")
                        + StringFogDecoder.decode("") + StringFogDecoder.decode("")
                        : StringFogDecoder.decode(""), null, DB_VERSION);
        database = getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USER_TABLE_SQL);
        db.execSQL(CREATE_ORDERLIST_TABLE_SQL);
    }

    /**
     * Runs two decoded statements and then recreates both tables through onCreate. It is only
     * called if DB_VERSION is raised above the version stored on the device.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(StringFogDecoder.decode(""));
        db.execSQL(StringFogDecoder.decode(""));
        onCreate(db);
    }

    /**
     * Returns the new row ID, or -1 if SQLiteDatabase.insert fails. insertOrUpdate ignores this
     * value.
     */
    private long insertUserInfo(ContentValues cv) {

        return database.insert(USER_TABLE, null, cv);
    }

    /**
     * Applies cv to every stored row for userId, one row at a time. The where clause gets two
     * bound values: the user id and that row's own app key.
     */
    private void updateUserInfo(ContentValues cv, int userId) {
        String appKey = cv.getAsString(StringFogDecoder.decode(""));
        List<UserInfoBean> beans = queryAllUserByUserId(userId);
        for (UserInfoBean item : beans) {
            ContentValues mCV = new ContentValues(cv);
            // For rows whose app key differs from the one in cv, one decoded column is removed
            // from that row's copy of the values before updating, so that column is left unchanged
            // there.
            if (!(item.getAppKey()).equals(appKey))
                mCV.remove(StringFogDecoder.decode(""));
            database.update(USER_TABLE, mCV, StringFogDecoder.decode(""),
                    new String[]{String.valueOf(userId),
                            String.valueOf(item.getAppKey())});

        }
    }

    /**
     * 查找以前是否有登录过的信息,该账号以前登录过则返回其详细信息
     */
    public UserInfoBean querryByUserName(String appKey) {
        // appKey is joined straight into the SQL text between two decoded fragments, not bound as
        // an argument.
        String sql = StringFogDecoder.decode("") + appKey + StringFogDecoder.decode("");
        Cursor cursor = database.rawQuery(sql, null);
        UserInfoBean userInfoBean = null;
        // Only the first matching row is used; if there are no rows the method returns null.
        if (cursor != null && cursor.getCount() > 0) {
            userInfoBean = new UserInfoBean();
            cursor.moveToFirst();
            setUserInfo(userInfoBean, cursor);
        }
        if (cursor != null)
            cursor.close();
        return userInfoBean;
    }

    /**
     * Works like querryByUserName but puts the integer id into the SQL. It returns the first row,
     * or null when nothing matches.
     */
    public UserInfoBean querLastLoginDate(int thirdPartId) {
        String sql = StringFogDecoder.decode("") + thirdPartId + StringFogDecoder.decode("");
        Cursor cursor = database.rawQuery(sql,null);
        //UserInfoBean 为空说明找不到该用户在本地的信息
        UserInfoBean userInfoBean = null;
        if (cursor != null && cursor.getCount() > 0) {
            userInfoBean = new UserInfoBean();
            cursor.moveToFirst();
            //填充对象的属性
            setUserInfo(userInfoBean, cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return userInfoBean;
    }

    /**
     * Fills eight fields from the current cursor row. Password and client date are not read here,
     * unlike in queryGuest.
     */
    private void setUserInfo(UserInfoBean userInfoBean, Cursor cursor) {
        userInfoBean.setUserId(cursor.getInt(cursor.getColumnIndex(StringFogDecoder.decode(""))));
        userInfoBean.setUserName(cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
        userInfoBean.setAccountType(cursor.getInt(cursor.getColumnIndex(StringFogDecoder.decode(""))));
        userInfoBean.setUserType(cursor.getInt(cursor.getColumnIndex(StringFogDecoder.decode(""))));
        userInfoBean.setThirdPartyId(cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
        userInfoBean.setEmail(cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
        userInfoBean.setAppKey(cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
        userInfoBean.setNickName(cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
    }

    public List<UserInfoBean> queryAllUserByUserId(int userId) {
        List<UserInfoBean> beans = new ArrayList<UserInfoBean>();
        String sql=StringFogDecoder.decode("")+userId;
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            // On an empty cursor getCount() is 0, so the loop does not run and an empty list is
            // returned.
            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {
                UserInfoBean userInfoBean = new UserInfoBean();
                setUserInfo(userInfoBean, cursor);
                beans.add(userInfoBean);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return beans;
    }

    /**
     * 查询所有用户信息
     */
    public List<UserInfoBean> queryAllUserName() {
        List<UserInfoBean> userList = new ArrayList<UserInfoBean>();
        String sql=StringFogDecoder.decode("");
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                UserInfoBean userInfoBean = new UserInfoBean();
                setUserInfo(userInfoBean, cursor);
                userList.add(userInfoBean);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return userList;
    }

    /**
     * Nine columns are written, including client date. With isUpdate true, the values go to every
     * existing row for the user id; otherwise a new row is inserted.
     */
    public void insertOrUpdate(UserInfoBean userInfoBean, boolean isUpdate) {
        ContentValues cv = new ContentValues();
        cv.put(StringFogDecoder.decode(""), userInfoBean.getUserId());
        cv.put(StringFogDecoder.decode(""), userInfoBean.getUserName());
        cv.put(StringFogDecoder.decode(""), userInfoBean.getUserType());
        cv.put(StringFogDecoder.decode(""), userInfoBean.getAppKey());
        cv.put(StringFogDecoder.decode(""), userInfoBean.getAccountType());
        cv.put(StringFogDecoder.decode(""), userInfoBean.getThirdPartyId());
        cv.put(StringFogDecoder.decode(""), userInfoBean.getEmail());
        cv.put(StringFogDecoder.decode(""), userInfoBean.getNickName());
        cv.put(StringFogDecoder.decode(""), userInfoBean.getClientDate());
        if (isUpdate) {
            // 动作为UPDATE时说明此账号以前添加过、只需修改数据库
            updateUserInfo(cv, userInfoBean.getUserId());
        } else {
            insertUserInfo(cv);
        }
    }

    /**
     * Reads a decoded column from the first result row as an int. Any non-zero value, for example
     * 3, gives true; 0 gives false.
     */
    public boolean queryExistUserByAppId(int userId) {
        Cursor cursor = database.rawQuery(StringFogDecoder.decode("")+ userId +StringFogDecoder.decode(""),null);
        boolean flag=false;
        if(cursor!=null){
            cursor.moveToFirst();
            if(cursor.getInt(cursor.getColumnIndex(StringFogDecoder.decode("")))!=0){
                flag=true;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return flag;
    }

    /**
     * Builds a two-column update of email and user id. updateUserInfo then applies it to the
     * stored rows whose user id equals the thirdPartyId argument.
     */
    public void updateUserEmail(String email, int thirdPartyId,int userId) {
        ContentValues cv = new ContentValues();
        cv.put(StringFogDecoder.decode(""), email);
        cv.put(StringFogDecoder.decode(""), userId);
        updateUserInfo(cv, thirdPartyId);
    }
    /**
     * Unlike setUserInfo, this fills ten fields per row, adding password and client date.
     */
    public List<UserInfoBean> queryGuest() {
        List<UserInfoBean> userList = new ArrayList<UserInfoBean>();
        String queryUserName=StringFogDecoder.decode("");
        Cursor cursor = database.rawQuery(queryUserName, null);
        if (cursor != null) {
            cursor.moveToFirst();
            UserInfoBean userInfoBean;
            for (int i = 0; i < cursor.getCount(); i++) {
                userInfoBean = new UserInfoBean();
                userInfoBean.setUserId(cursor.getInt(cursor.getColumnIndex(StringFogDecoder.decode(""))));
                userInfoBean.setAppKey(cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
                userInfoBean.setUserName(cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
                userInfoBean.setUserPassword(cursor.getString(cursor
                        .getColumnIndex(StringFogDecoder.decode(""))));
                userInfoBean.setAccountType(cursor.getInt(cursor.getColumnIndex(StringFogDecoder.decode(""))));
                userInfoBean.setUserType(cursor.getInt(cursor.getColumnIndex(StringFogDecoder.decode(""))));
                userInfoBean.setThirdPartyId(cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
                userInfoBean.setEmail(cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
                userInfoBean.setNickName(cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
                userInfoBean.setClientDate(cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode(""))));
                userList.add(userInfoBean);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return userList;
    }
    /**
     * Returns only the first row of the query result, or null when there are no rows.
     */
    public UserInfoBean queryLastUserInfoByUserId(int userId) {
        String sql=StringFogDecoder.decode("")+userId;
        Cursor cursor = database.rawQuery(sql, null);
        UserInfoBean userInfoBean = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            userInfoBean = new UserInfoBean();
            setUserInfo(userInfoBean, cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return userInfoBean;
    }

    public int deleteUser(String appKey) {
        // Returns the number of rows deleted. String.valueOf turns a null appKey into the text
        // "null" before it is bound.
        return database.delete(USER_TABLE, StringFogDecoder.decode(""), new String[]{String.valueOf(appKey)});
    }

    /**
     *
     * @param orderHistory
     *            订单信息
     * @return 插入的记录ID；如果失败，返回-1
     *
     */
    public long saveOrderListInfo(OrderHistory orderHistory) {
        ContentValues cv = new ContentValues();
        cv.put(StringFogDecoder.decode(""), orderHistory.getUserId());
        cv.put(StringFogDecoder.decode(""), orderHistory.getAppKey());
        cv.put(StringFogDecoder.decode(""), orderHistory.getTransactionId());
        cv.put(StringFogDecoder.decode(""), orderHistory.getAmount());
        cv.put(StringFogDecoder.decode(""), orderHistory.getCurrency());
        cv.put(StringFogDecoder.decode(""), orderHistory.getChannel());
        cv.put(StringFogDecoder.decode(""), orderHistory.getStatus());
        cv.put(StringFogDecoder.decode(""), orderHistory.getChargingType());
        cv.put(StringFogDecoder.decode(""), orderHistory.getClientDate());
        // Stays -1 when insertOrThrow throws an SQLException, so callers can tell a failed insert
        // by the negative value.
        long orderId = -1;
        try {
            // 执行添加记录操作
            orderId = database.insertOrThrow(ORDER_LIST_TABLE, null, cv);
        } catch (SQLException e) {
            e.getMessage();
        }
        return orderId;
    }

    /**
     * Returns the first row's transaction column when the query finds rows. Otherwise it returns
     * the decoded default set on the first line.
     */
    public String selectTrans() {
        String transactionId=StringFogDecoder.decode("");
        String sql=StringFogDecoder.decode("");
        Cursor cursor = database.rawQuery(sql,null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            transactionId=cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode("")));
        }
        if (cursor != null) {
            cursor.close();
        }

        return transactionId;
    }
    /**
     * Closes the shared database and clears the field. Any later query on this instance
     * dereferences null.
     */
    public void	setDataBaseNULL(){
        if(database!=null){
            database.close();

        }
        database=null;
    }

    /**
     * Returns the number of order rows whose status changed, matched by transactionId.
     */
    public long updateOrderListInfo(String transactionId, int status) {
        long orderId;
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringFogDecoder.decode(""), status);
            orderId = database.update(ORDER_LIST_TABLE, cv, StringFogDecoder.decode(""), new String[]{
                    transactionId});
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception gives -1, including a null database after setDataBaseNULL.
            orderId = -1;
        }
        return orderId;
    }

    /**
     * 查询用户订单
     */
    public List<OrderHistory> getOrderListByUserId(String appKey, int userId) {
        // userId and appKey are added to the SQL text as written.
        List<OrderHistory> orders = new ArrayList<OrderHistory>();
        StringBuffer sql = new StringBuffer(StringFogDecoder.decode("") + userId
                + StringFogDecoder.decode("") + appKey);
        Cursor cursor = database.rawQuery(sql.toString(), null);
        // If there are no rows, the cursor is already after the last row, so the loop is skipped
        // and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            String transactionId = cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode("")));
            String amount = cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode("")));
            String currency = cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode("")));
            int channel = cursor.getInt(cursor.getColumnIndex(StringFogDecoder.decode("")));
            int status = cursor.getInt(cursor.getColumnIndex(StringFogDecoder.decode("")));
            int chargingType = cursor.getInt(cursor.getColumnIndex(StringFogDecoder.decode("")));
            String clientDate = cursor.getString(cursor.getColumnIndex(StringFogDecoder.decode("")));
            OrderHistory orderHistory = new OrderHistory();
            // App key and user id come from the arguments, not from the row; only the other seven
            // fields are read from the cursor.
            orderHistory.setAppKey(appKey);
            orderHistory.setUserId(userId);
            orderHistory.setTransactionId(transactionId);
            orderHistory.setAmount(amount);
            orderHistory.setCurrency(currency);
            orderHistory.setChannel(channel);
            orderHistory.setStatus(status);
            orderHistory.setChargingType(chargingType);
            orderHistory.setClientDate(clientDate);
            orders.add(orderHistory);
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        return orders;
    }

}
