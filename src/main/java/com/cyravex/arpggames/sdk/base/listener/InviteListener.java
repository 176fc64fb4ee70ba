package com.cyravex.arpggames.sdk.base.listener;

import java.util.List;

/**
 * Invite result callbacks; success gives the invite code and a list of nicknames.
 */
public interface InviteListener {
    void onSuccess(String inviteCode, List<String> nickNames);
    void onFailed(String code, String msg);
}
