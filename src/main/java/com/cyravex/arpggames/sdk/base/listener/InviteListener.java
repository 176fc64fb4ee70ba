package com.cyravex.arpggames.sdk.base.listener;

import java.util.List;

/**
 * Invite result callbacks; success gives the request id and its recipients.
 */
public interface InviteListener {
    void onSuccess(String requestId, List<String> inviteRecipients);
    void onFailed(String code, String msg);
}
