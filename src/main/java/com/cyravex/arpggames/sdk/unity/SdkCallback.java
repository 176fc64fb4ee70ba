/*
 * Turns results from the native SDK's listener interfaces into JSON messages and sends them to the
 * Unity side through the "Root" object's onSdkMessage method. Each public listener field is an
 * anonymous implementation whose handlers log the event, build a JSONObject with a "msgtype", a
 * "result" and any event fields, and pass its text to sendToUnity. Two flags, inited and logined,
 * record init and login state; the init, login, logout and bind-phone handlers set them and
 * isInited and isLogined read them. Switch-account success, cancel and failure reuse the login
 * listener, so they produce LOGIN messages and change logined in the same way. The exit listener
 * either calls back into the owning MainActivity or tells Unity to show its own exit UI.
 */
package com.cyravex.arpggames.sdk.unity;

import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.cyravex.arpggames.sdk.base.UserInfo;
import com.cyravex.arpggames.sdk.base.listener.AntiAddictionListener;
import com.cyravex.arpggames.sdk.base.listener.BindPhoneListener;
import com.cyravex.arpggames.sdk.base.listener.ExitListener;
import com.cyravex.arpggames.sdk.base.listener.InitListener;
import com.cyravex.arpggames.sdk.base.listener.InviteListener;
import com.cyravex.arpggames.sdk.base.listener.LoginListener;
import com.cyravex.arpggames.sdk.base.listener.LogoutListener;
import com.cyravex.arpggames.sdk.base.listener.PayListener;
import com.cyravex.arpggames.sdk.base.listener.RequestServersListener;
import com.cyravex.arpggames.sdk.base.listener.ShareListener;
import com.cyravex.arpggames.sdk.base.listener.SwitchAccountListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkCallback {
  /**
   * Becomes true only once the INIT_SDK OK message has been built and sent; init failure, or a
   * JSONException while building, leaves or resets it to false.
   */
  private boolean inited = false;

  public boolean isInited() {
    return inited;
  }

  /**
   * Set true only by a successful login, including one routed through switch account; cleared by
   * login cancel or failure, by logout success and by both bind-phone outcomes.
   */
  private boolean logined = false;

  public boolean isLogined() {
    return logined;
  }

  /**
   * Used only by exitListener.onNeedGameExit, to show the game's own exit dialog.
   */
  private MainActivity activity;

  public SdkCallback(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * UnitySendMessage delivers the string to the onSdkMessage method of the GameObject named
   * "Root", so that object and method must exist in the Unity scene; the Unity side tells messages
   * apart by the "msgtype" field of the JSON text.
   */
  private static void sendToUnity(String msg) {
    UnityPlayer.UnitySendMessage("Root", "onSdkMessage", msg);
  }

  public InitListener initListener = new InitListener() {
    @Override
    public void onSuccess() {
      Log.d("XSDK_UNITY", "init onSuccess");
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.INIT_SDK);
        json.put("result", ResultType.OK);
        sendToUnity(json.toString());

        // Set after sendToUnity so that a JSONException from any put skips it, and the catch then
        // marks init as not done.
        inited = true;
      } catch (JSONException e) {
        e.printStackTrace();
        inited = false;
      }
    }

    @Override
    public void onFailed(String message, String trace) {
      Log.e("XSDK_UNITY",
          "init onFailed: message=" + toSafeString(message) + ", trace=" + toSafeString(trace));
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.INIT_SDK);
        json.put("result", ResultType.FAIL);
        json.put("message", toSafeString(message));
        json.put("trace", toSafeString(trace));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // Placed after the try so the flag is cleared even when building the failure message throws.
      inited = false;
    }
  };

  public LoginListener loginListener = new LoginListener() {
    @Override
    public void onSuccess(UserInfo userInfo) {
      // userInfo must be non-null, because it is dereferenced here in the log line before any
      // message is built.
      Log.d("XSDK_UNITY", "login onSuccess: userInfo=" + userInfo.toJSONString());
      try {
        // 回调
        JSONObject json = userInfo.toJSONObject();
        json.put("msgtype", MsgType.LOGIN);
        json.put("result", ResultType.OK);
        sendToUnity(json.toString());
        logined = true;
      } catch (JSONException e) {
        e.printStackTrace();
        logined = false;
      }
    }

    // Sends LOGIN with result CANCEL; logined is cleared after the try, so it happens even if the
    // message could not be built.
    public void onCancel() {
      Log.d("XSDK_UNITY", "login onCancel");
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.LOGIN);
        json.put("result", ResultType.CANCEL);
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      logined = false;
    }

    // Sends a LOGIN message with result AGREE and no other fields; logined is left as it was.
    public void onAgree(boolean agree) {
      Log.d("XSDK_UNITY", "login onAgree");
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.LOGIN);
        json.put("result", ResultType.AGREE);
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(String message, String trace) {
      Log.e("XSDK_UNITY",
          "login onFailed: message=" + toSafeString(message) + ", trace=" + toSafeString(trace));
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.LOGIN);
        json.put("result", ResultType.FAIL);
        json.put("message", toSafeString(message));
        json.put("trace", toSafeString(trace));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      logined = false;
    }
  };

  public LogoutListener logoutListener = new LogoutListener() {
    @Override
    public void onSuccess() {
      Log.d("XSDK_UNITY", "logout onSuccess");
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.LOGOUT);
        json.put("result", ResultType.OK);
        sendToUnity(json.toString());

        // Cleared only inside the try, after the message has been sent; logout failure leaves
        // logined unchanged.
        logined = false;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(String message, String trace) {
      Log.e("XSDK_UNITY",
          "logout onFailed: message=" + toSafeString(message) + ", trace=" + toSafeString(trace));
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.LOGOUT);
        json.put("result", ResultType.FAIL);
        json.put("message", toSafeString(message));
        json.put("trace", toSafeString(trace));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  };

  public SwitchAccountListener switchAccountListener = new SwitchAccountListener() {
    @Override
    public void onSuccess(UserInfo userInfo) {
      Log.d("XSDK_UNITY", "switchAccount onSuccess: userInfo=" + userInfo.toJSONString());
      // Delegating means Unity gets a LOGIN message carrying the new user's fields, not a separate
      // switch-account type, and logined becomes true.
      loginListener.onSuccess(userInfo);
    }

    public void onCancel() {
      Log.d("XSDK_UNITY", "switchAccount onCancel");
      loginListener.onCancel();
    }

    // Builds the same LOGIN/AGREE message as the login listener's onAgree.
    public void onAgree(boolean agree) {
      Log.d("XSDK_UNITY", "login onAgree");
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.LOGIN);
        json.put("result", ResultType.AGREE);
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(String message, String trace) {
      Log.e("XSDK_UNITY",
          "switchAccount onFailed: message=" + toSafeString(message) + ", trace="
              + toSafeString(trace));
      // Forwards to the login failure handler, which sends LOGIN/FAIL and clears logined; this
      // line only adds its own log entry first.
      loginListener.onFailed(message, trace);
    }
  };

  public BindPhoneListener bindPhoneListener = new BindPhoneListener() {
    @Override
    public void onSuccess(int status) {
      Log.d("XSDK_UNITY", "bind phone onSuccess");
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.BINDPHONE);
        json.put("result", ResultType.OK);
        // The status code is passed to Unity as an int.
        json.put("status", status);
        sendToUnity(json.toString());
        // Bind-phone success clears the login flag, just as failure does below, so isLogined
        // reports false after either outcome.
        logined = false;

      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(String message, String trace) {
      Log.e("XSDK_UNITY","bind phone onFailed");
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.BINDPHONE);
        json.put("result", ResultType.FAIL);
        json.put("message", toSafeString(message));
        json.put("trace", toSafeString(trace));
        sendToUnity(json.toString());
        logined = false;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

  };

  public PayListener payListener = new PayListener() {
    @Override
    public void onSelectType(String sdkOrderID, String orderId, String productId, String payType,
                             String rawData) {
      Log.d("XSDK_UNITY",
          "pay onSelectType sdkOrderId=" + toSafeString(sdkOrderID) + ",orderId=" + toSafeString(orderId)
              + ", productId=" + toSafeString(productId) + ", payType=" + toSafeString(payType)
              + ", rawData=" + toSafeString(rawData));
      try {
        // Sent as GETPAYTYPE, a different msgtype from the PAY messages sent by the other pay
        // handlers.
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.GETPAYTYPE);
        json.put("result", ResultType.OK);
        json.put("sdkOrderID", toSafeString(sdkOrderID));
        json.put("orderId", toSafeString(orderId));
        // productId is converted to a number, so "1001" reaches Unity as 1001; a null or
        // non-numeric productId throws NumberFormatException, which the JSONException catch does
        // not handle, so it leaves this method and no message is sent.
        json.put("productId", Integer.parseInt(productId));
        json.put("payType", toSafeString(payType));
        json.put("rawData", toSafeString(rawData));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onSuccess(String sdkOrderID, String cpOrderId, String extrasParams, String rawData) {
      Log.d("XSDK_UNITY",
          "pay onSuccess sdkOrderId=" + toSafeString(sdkOrderID) + ",cpOrderID=" + toSafeString(cpOrderId)
              + ", extrasParams=" + toSafeString(extrasParams) + ", rawData=" + toSafeString(rawData));
      try {
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.PAY);
        json.put("result", ResultType.OK);
        json.put("sdkOrderID", toSafeString(sdkOrderID));
        // Success is the only pay message that carries both the SDK order ID and the game order
        // ID, under sdkOrderID and cpOrderID.
        json.put("cpOrderID", toSafeString(cpOrderId));
        json.put("extrasParams", toSafeString(extrasParams));
        json.put("rawData", toSafeString(rawData));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onCancel(String sdkOrderID, String rawData) {
      Log.d("XSDK_UNITY",
          "pay onCancel sdkOrderId=" + toSafeString(sdkOrderID) + ", rawData=" + toSafeString(rawData));
      try {
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.PAY);
        json.put("result", ResultType.CANCEL);
        // On cancel, and on failure below, the SDK order ID is sent under the cpOrderID key and no
        // sdkOrderID field is present.
        json.put("cpOrderID", toSafeString(sdkOrderID));
        json.put("rawData", toSafeString(rawData));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(String sdkOrderID, String message, String trace, String rawData) {
      Log.e("XSDK_UNITY",
          "pay onCancel sdkOrderId=" + toSafeString(sdkOrderID) + ", message=" + toSafeString(message)
              + ", trace=" + toSafeString(trace) + ", rawData=" + toSafeString(rawData));
      try {
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.PAY);
        json.put("result", ResultType.FAIL);
        json.put("cpOrderID", toSafeString(sdkOrderID));
        json.put("message", toSafeString(message));
        json.put("trace", toSafeString(trace));
        json.put("rawData", toSafeString(rawData));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

  };
  public RequestServersListener requestServersListener = new RequestServersListener() {
    @Override
    public void onSuccess(String servers) {
      Log.d("XSDK_UNITY", "request servers onSuccess: servers=" + toSafeString(servers));
      try {
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.REQUESTSERVERS);
        json.put("result", ResultType.OK);
        // The server list is stored as one string value, so any JSON inside it reaches Unity
        // escaped and must be parsed again there.
        json.put("servers", toSafeString(servers));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(String message, String trace) {
      Log.e("XSDK_UNITY",
          "request servers onFailed: message=" + toSafeString(message) + ", trace=" + toSafeString(trace));
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.REQUESTSERVERS);
        json.put("result", ResultType.FAIL);
        json.put("message", toSafeString(message));
        json.put("trace", toSafeString(trace));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  };

  public AntiAddictionListener antiAddictionListener = new AntiAddictionListener() {
    @Override
    public void onSuccess(int userStatus, int userAge) {
      Log.d("XSDK_UNITY", "antiAddiction onSuccess: userStatus=" + userStatus + ", age=" + userAge);
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.ANTIADDICTION);
        json.put("result", ResultType.OK);
        // Status and age are passed through as ints with no range check.
        json.put("userStatus", userStatus);
        json.put("userAge", userAge);
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(String message, String trace) {
      Log.e("XSDK_UNITY", "antiAddiction onFailed: message=" + toSafeString(message) + ", trace=" + toSafeString(
          trace));
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.ANTIADDICTION);
        json.put("result", ResultType.FAIL);
        json.put("message", toSafeString(message));
        json.put("trace", toSafeString(trace));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  };

  public ShareListener shareListener = new ShareListener() {
    @Override
    public void onSuccess() {
      Log.d("XSDK_UNITY", "share onSuccess");
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.SHARE);
        json.put("result", ResultType.OK);
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(String message, String trace) {
      Log.e("XSDK_UNITY",
          "share onFailed: message=" + toSafeString(message) + ", trace=" + toSafeString(trace));
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.SHARE);
        json.put("result", ResultType.FAIL);
        json.put("message", toSafeString(message));
        json.put("trace", toSafeString(trace));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  };

  public ExitListener exitListener = new ExitListener() {

    @Override
    public void onNeedGameExit() {
      Log.d("XSDK_UNITY", "need use game exit dlg");
      // No message goes to Unity on this path; the activity shows its own exit dialog.
      activity.showGameExitDialog();
    }

    @Override
    public void onNeedGameCustomExit() {
      Log.d("XSDK_UNITY", "game custom exit dlg");

      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.EXIT);
        json.put("result", ResultType.GAMEEXIT);
        // GAMEEXIT with isFromSdk false tells Unity to show its own custom exit UI.
        json.put("isFromSdk", false);
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onExit(boolean isFromSdk) {
      Log.d("XSDK_UNITY", "exit onSuccess");
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.EXIT);
        json.put("result", ResultType.EXIT);
        // The flag comes from the SDK, unlike the fixed false sent on the custom-exit path.
        json.put("isFromSdk", isFromSdk);
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(String message, String trace) {
      Log.e("XSDK_UNITY",
          "exit onFailed: message=" + toSafeString(message) + ", trace=" + toSafeString(trace));
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.EXIT);
        json.put("result", ResultType.FAIL);
        json.put("message", toSafeString(message));
        json.put("trace", toSafeString(trace));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  };

  public InviteListener inviteListener = new InviteListener() {

    @Override
    public void onSuccess(String requestId, List<String> inviteRecipients) {
      Log.d("XSDK_UNITY", "invite onSuccess");
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.INVITE);
        json.put("result", ResultType.OK);
        // requestId is not passed through toSafeString; with Android's JSONObject, putting a null
        // value removes the key, so a null requestId leaves the field out.
        json.put("requestId", requestId);

        // Builds JSON-array text by hand: each recipient is wrapped in quotes and joined with
        // commas, so ["a","b"] gives ["a","b"] as text and an empty list gives []. A null list
        // throws NullPointerException in the loop.
        String arrayStr = "";
        for (String item : inviteRecipients) {
          // Tests the accumulated text rather than the item, so a comma goes before every item
          // except the first, even when the first item is an empty string.
          if (!arrayStr.equals("")) {
            arrayStr += ",";
          }
          arrayStr += "\"";
          arrayStr += item;
          arrayStr += "\"";
        }
        arrayStr = "[" + arrayStr + "]";

        // Put as a string, so Unity receives the array as quoted text in this field rather than as
        // a nested JSON array.
        json.put("facebookInviteRecipients", arrayStr);
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailed(String message, String trace) {
      Log.d("XSDK_UNITY", "invite onFailed");
      try {
        // 回调
        JSONObject json = new JSONObject();
        json.put("msgtype", MsgType.INVITE);
        json.put("result", ResultType.FAIL);
        json.put("message", toSafeString(message));
        json.put("trace", toSafeString(trace));
        sendToUnity(json.toString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * Maps null to "" so log lines and JSON fields always hold a string; passing null straight to
   * put would drop the key instead of sending an empty value.
   */
  private String toSafeString(String s) {
    return s == null ? "" : s;
  }

}
