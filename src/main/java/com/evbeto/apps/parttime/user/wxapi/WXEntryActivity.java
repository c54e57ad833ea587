package com.evbeto.apps.parttime.user.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信客户端回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
