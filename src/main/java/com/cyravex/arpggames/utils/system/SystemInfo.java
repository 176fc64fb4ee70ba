/*
 * Lazily created singleton that gathers device build fields, a network hardware address, the phone
 * device id, an externally set oaid and a notch-screen flag into one JSON string. init should
 * supply the Activity before getInfo or getPhoneIMEI run, since both read it. getInfo reads the
 * value stored by SetOaid, so SetOaid must be called first for that value to appear. Lookup
 * failures return fixed fallback values instead of throwing.
 */
package com.cyravex.arpggames.utils.system;

import android.app.Activity;
import android.app.Service;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.NetworkInterface;
import java.net.SocketException;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfo {
    private Activity activity;
    private static SystemInfo ins = null;

    public static SystemInfo getInstance(){
        if(ins == null){
            ins = new SystemInfo();
        }
        return ins;
    }
    private SystemInfo(){ }

    public void init(Activity activity){
        this.activity = activity;
    }

    /**
     * Any JSONException discards every collected field and returns the literal "{}"; a successful
     * result is also logged under the tag FyUtil.
     */
    public String getInfo(){
        JSONObject object = new JSONObject();
        try {
            object.put("board", Build.BOARD);
            object.put("bootloader", Build.BOOTLOADER);
            object.put("brand", Build.BRAND);
            object.put("cpu_abi", Build.CPU_ABI);
            object.put("cpu_abi2", Build.CPU_ABI2);
            object.put("device", Build.DEVICE);
            object.put("display", Build.DISPLAY);
            object.put("radioversion", Build.getRadioVersion());
            object.put("fingerprint", Build.FINGERPRINT);
            object.put("hardware", Build.HARDWARE);
            object.put("host", Build.HOST);
            object.put("id", Build.ID);
            object.put("manufacturer", Build.MANUFACTURER);
            object.put("model", Build.MODEL);
            object.put("serial", Build.SERIAL);
            object.put("product", Build.PRODUCT);
            object.put("tags", Build.TAGS);
            object.put("time", Build.TIME);
            object.put("type", Build.TYPE);
            object.put("user", Build.USER);
            object.put("mac", getMacAddress());

            object.put("imei", getPhoneIMEI());
            object.put("oaid", oaid);

            object.put("notchscreen", ScreenAdapterUtil.hasNotchScreen(activity));
            String out = object.toString();
            Log.d("FyUtil", "system info:" + out);
            return out;
        } catch (JSONException e) {
            Log.w("FyUtil", "get system info exception:");
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * Empty until SetOaid is called, so getInfo reports an empty oaid by default.
     */
    private String oaid = "";
    public void SetOaid(String oaid){
        this.oaid = oaid;
    }

    /**
     * Tries eth1 first, then wlan0; if neither interface exists, the chosen one has no hardware
     * address, or the lookup throws SocketException, returns the fixed fallback string.
     */
    public String getMacAddress(){
        StringBuffer sb = new StringBuffer();
        try {
            NetworkInterface nif = NetworkInterface.getByName("eth1");
            if (nif == null) {
                nif = NetworkInterface.getByName("wlan0");
            }
            if (nif == null) {
                return "02:00:00:00:00:02";
            }
            byte[] macs = nif.getHardwareAddress();
            if (macs == null) {
                return "02:00:00:00:00:02";
            }

            for (byte b : macs) {
                // Each byte becomes two uppercase hex digits plus a colon, e.g. bytes 0x1A, 0x2B
                // give "1A:2B:" before the trailing colon is removed.
                sb.append(String.format("%02X:", b));
            }
            // drop the trailing separator
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:02";
    }

    public String getPhoneIMEI(){
        try {
            // Any exception, such as a SecurityException from a missing permission or a null
            // activity, is caught and yields an empty string, as does a null device id.
            String imei = ((TelephonyManager) activity.getSystemService(Service.TELEPHONY_SERVICE)).getDeviceId();
            if(imei == null){
                return "";
            }
            return imei;
        } catch (Exception e) {
            Log.w("FyUtil", "get imei expection:");
            e.printStackTrace();
        }
        return "";
    }

    public String getAndroidVersion(){
        // No separator is inserted, so release "10" gives "Android10".
        return "Android" + Build.VERSION.RELEASE;
    }

    public String getDeviceModel(){
        return Build.MODEL;
    }
}
