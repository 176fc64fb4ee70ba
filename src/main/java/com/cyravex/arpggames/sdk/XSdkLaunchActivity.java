/*
 * Launch activity that inherits all behavior from BaseLaunchActivity unchanged.
 */
package com.cyravex.arpggames.sdk;

import com.cyravex.arpggames.sdk.base.BaseLaunchActivity;

public class XSdkLaunchActivity extends BaseLaunchActivity {
}
