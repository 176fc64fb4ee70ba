/*
 * Static helpers that turn result codes into user-facing text and that format or check phone
 * numbers, emails and accounts. Each literal here, whether a toast resource name, mask, regex
 * pattern or message, is produced at call time by StringFogDecoder.decode, so every result depends
 * on that decoder. ToastHint and getMsgByCode both branch on ConstantUtil codes. initBackDialog
 * ties a dialog button to closing its activity and releasing the session toolbar.
 */
package com.sdk.hw.utils.string;

import app.core.SessionManager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.ConstantUtil;
import com.sdk.hw.widget.AlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Decoded once when the class initializes and held in a public, non-final static, so any
     * caller can read or reassign it.
     */
    public static String privateKey = StringFogDecoder.decode("");

    //Toast消息框
    public static void ToastHint(int code, Context context) {
        // Only four codes get their own resource, and any other code reaches the default branch.
        // Each branch looks up an int resource id by a decoded name and shows it as a short toast
        // on the given context.
        switch (code) {
            case ConstantUtil.REGISTER_USER_EXIST:
                Toast.makeText(context, ResourceUtil.getStringId(context, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                break;
            case ConstantUtil.LOGIN_ACCOUNT_PWD_WRONG:
                Toast.makeText(context, ResourceUtil.getStringId(context, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                break;
            case ConstantUtil.REGISTER_ACCOUNT_PWD_FORMAT_WRONG:
                Toast.makeText(context, ResourceUtil.getStringId(context, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                break;
            case ConstantUtil.TOKEN_NOT_EXIST:
                Toast.makeText(context, ResourceUtil.getStringId(context, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(context, ResourceUtil.getStringId(context, StringFogDecoder.decode("")), Toast.LENGTH_SHORT).show();
                break;
        }

    }

    //格式化电话号码
    public static String formatPhone(String str){
        // The subtraction reduces to index 3, so start is always the first three characters. The
        // input needs at least seven characters or a substring call throws.
        String start = str.substring(0, str.length() - str.substring(3).length());
        // Characters 3 to 6 are dropped, so "13812345678" keeps "138" and "5678" around the
        // decoded separator.
        String end = str.substring(7);
        return start + StringFogDecoder.decode("") + end;
    }

    //对邮箱进行格式化
    public static String formatEmail(String email){
        // An empty input skips all masking and returns this empty string, while a null input
        // throws on equals.
        String newEmail = "";
        if(!email.equals("")){
            // Only the segment before the first match of the decoded split pattern is masked, and
            // the rest of the input is copied unchanged.
            String str = email.split(StringFogDecoder.decode(""))[0];
            // Segments of one or two characters keep just their first character, so a segment "ab"
            // gives "a", the decoded mask, then everything from index 2 on.
            if(str.length() == 1 || str.length() == 2){
                String str1 = str.substring(0,1);
                newEmail = new StringBuffer(str1).append(StringFogDecoder.decode("")) + email.substring(str.length());
            }else{
                // str2 only supplies a length, the segment length minus two, so the tail starts at
                // the segment's last character. For a segment "abcdef" the result is "a", the
                // mask, then "f" and the rest. An empty segment makes this substring throw.
                String str2 = email.substring(1,str.length() -1);
                newEmail = email.substring(0, 1) + StringFogDecoder.decode("") + email.substring(1 + str2.length());
            }
        }


        return newEmail;
    }

    //验证传入的手机号码是否正确
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern
                .compile(StringFogDecoder.decode(""));
        // matches() requires the whole string to fit the pattern, unlike the find() calls in the
        // two checks below.
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    //验证邮件格式
    public static boolean emailFormat(String email) {
        String check = StringFogDecoder.decode("");
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        // find() succeeds if any substring matches, so a full-string check depends on anchors
        // inside the decoded pattern.
        return matcher.find();
    }

    //验证账号格式
    public static boolean accountFormat(String account) {
        String check = StringFogDecoder.decode("");
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(account);
        // Uses the same find() semantics as emailFormat, with its own decoded pattern.
        return matcher.find();
    }

    //通过错误码注入不同的消息
    public static String getMsgByCode(int code) {
        String msg;
        // Codes are compared in this order and the first equal constant wins. If two constants
        // share a value, only the earlier branch is reachable.
        if (code==ConstantUtil.error_114) {
            msg = StringFogDecoder.decode("");
        } else if (code==ConstantUtil.error_109) {
            msg = StringFogDecoder.decode("");
        } else if (code==ConstantUtil.error_110) {
            msg = StringFogDecoder.decode("");
        } else if (code==ConstantUtil.error_111) {
            msg = StringFogDecoder.decode("");
        } else if (code==ConstantUtil.error_112) {
            msg = StringFogDecoder.decode("");
        } else if (code==ConstantUtil.ORDER_STATUS_DOUBLE_ORDER) {
            msg = StringFogDecoder.decode("");
        } else if (code==ConstantUtil.ORDER_STATUS_TRANSACTION_EXISTS) {
            msg = StringFogDecoder.decode("");
        } else if (code==ConstantUtil.ORDER_STATUS_PAY_CARD_USED) {
            msg = StringFogDecoder.decode("");
        } else if (code==ConstantUtil.ORDER_STATUS_VERIFY_ERROR) {
            msg = StringFogDecoder.decode("");
        }else if (code==ConstantUtil.ORDER_STATUS_PAY_CARD_INCORRECT) {
            msg = StringFogDecoder.decode("");
        }else if (code==ConstantUtil.ORDER_STATUS_PROCESS) {
            msg = StringFogDecoder.decode("");
        }else if (code==ConstantUtil.ORDER_STATUS_OTHER) {
            msg = StringFogDecoder.decode("");
        }else if (code==ConstantUtil.error_209) {
            msg = StringFogDecoder.decode("");
        }else if (code==ConstantUtil.error_210) {
            msg = StringFogDecoder.decode("");
        }else if (code==ConstantUtil.error_222) {
            msg = StringFogDecoder.decode("");
        }else if (code==ConstantUtil.error_223) {
            msg = StringFogDecoder.decode("");
        }else if (code==ConstantUtil.error_500) {
            msg = StringFogDecoder.decode("");
        }else if (code==ConstantUtil.error_501) {
            msg = StringFogDecoder.decode("");
        }else if (code==ConstantUtil.error_502) {
            msg = StringFogDecoder.decode("");
        }else if (code==ConstantUtil.error_503) {
            msg = StringFogDecoder.decode("");
        }else{
            // Any code not listed above falls through to this generic message.
            msg = StringFogDecoder.decode("");
        }

        return msg;
    }

    //显示返回对话框，确认后关闭当前页面
    public static void initBackDialog(final Activity activity, String title, String msg,
                                      String buttonContent) {
        // builder() returns the dialog that then receives a title, a message and a single positive
        // button.
        AlertDialog alertDialog = new AlertDialog(activity).builder();
        alertDialog.setTitle(title);
        alertDialog.setMsg(msg);
        alertDialog.setPositiveButton(buttonContent,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the same click, the activity is finished first and then the toolbar
                        // held by SessionManager is released.
                        activity.finish();
                        SessionManager.getInstance().releaseToolbar();
                    }
                });
        alertDialog.show();
    }
}
