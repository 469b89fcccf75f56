/*
 * Connects the logged-in user to a red packet SDK: it builds RedPacketInfo for sender and
 * receiver, opens the SDK send screen, and broadcasts each successful send as onSendRedPacket.
 * setup() loads the avatar URL asynchronously into a static field that every later RedPacketInfo
 * reads, so the avatar is empty until that load finishes. initRedPacketSDK gives the SDK a session
 * provider whose token comes from the signed request in reqRedPacketSign. takeRedPacket makes no
 * SDK call and only returns a fixed notice.
 */
package com.dalrinor.im2.model.socket;

import app.log.LogUtil2;
import app.redpacket.PacketListener;
import app.redpacket.RedPacketManager;
import app.redpacket.ResponseCallback;
import app.redpacket.SessionProvider;

import android.support.v4.app.FragmentActivity;

import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.model.bean.RedPacketTokenData;
import com.dalrinor.im2.model.http.request.RedPacketAuthSignRequest;
import com.dalrinor.im2.utils.PushUtils;
import com.dalrinor.im2.utils.UserHelper;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketsdk.bean.TokenData;
import com.ralnebex.redpacketui.f.RedPacketEntry;

import okhttp3.Call;

public class IMRedPackageManager extends BaseManager {
    private static IMRedPackageManager instance;

    /**
     * Static, so it outlives clearInstance; it holds an empty string until setUserAvatarUrl's
     * lookup returns a user record.
     */
    private static String userAvatarUrl = "";

    public static IMRedPackageManager getInstance() {
        if (instance == null) {
            synchronized (IMRedPackageManager.class) {
                if (instance == null) {
                    instance = new IMRedPackageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the reference without releasing anything, and the cached avatar URL stays.
     */
    public static void clearInstance() {
        instance = null;
    }

    @Override
    public void setup() {
        setUserAvatarUrl();
    }

    // 获取当前用户的信息
    private RedPacketInfo getCurrentUserInfo() {
        // Any exception gives null, and getRedPacketInfo then returns that null to the send
        // screen.
        try {
            User user = UserHelper.getLoginUser3();
            RedPacketInfo redPacketInfo = new RedPacketInfo();
            // The sender id is the API identity prefix joined to the user id. With no logged-in
            // user, the id and nickname are empty strings.
            redPacketInfo.fromUserId = user != null ? (UserHelper.getApiIdentity2() + user.getId()) : "";
            redPacketInfo.fromNickName = user != null ? UserHelper.getMemberName2(user.getId()) : "";
            redPacketInfo.fromAvatarUrl = userAvatarUrl;
            return redPacketInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 获取红包信息
    private RedPacketInfo getRedPacketInfo(int firstType, String tid, int groupMemberCount) {
        RedPacketInfo redPacketInfo = getCurrentUserInfo();
        if (redPacketInfo != null) {
            // Type 2 treats tid as a group id and records the member count; otherwise tid is the
            // receiving user, whose id gets the same prefix as fromUserId.
            if (firstType == 2) {
                redPacketInfo.groupId = tid;
                redPacketInfo.groupMemberCount = groupMemberCount;
            } else {
                redPacketInfo.toUserId = UserHelper.getApiIdentity2() + tid;
                redPacketInfo.toAvatarUrl = "";
                redPacketInfo.toNickName = UserHelper.getMemberName2(tid);
                redPacketInfo.receiverId = tid;
            }
        }
        return redPacketInfo;
    }

    private void setUserAvatarUrl() {
        // Needs a logged-in user whose id parses as a long; otherwise the parse throws before any
        // lookup starts.
        UserHelper.getUserInfo2(Long.parseLong(UserHelper.getLoginUser3().getId()), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                if (data != null) {
                    // Appends an image-processing query asking for a 100 by 100 fill crop cut to a
                    // circle.
                    IMRedPackageManager.userAvatarUrl =
                            FileUtils.getFileUrl(data.getAvatar()) + "?x-oss-process=image/resize,m_fill,h_100,w_100/circle,r_100";
                }
            }

            @Override
            public void onError(String tip) {
                DatabaseCallbackUtils.notifyError(this, tip);
            }
        });
    }

    public void intentToSendRedPackView(FragmentActivity activity, String tid, int groupMemberCount) {
        // An all-digit tid such as "12345" gives type 1, a single user; anything else gives type
        // 2, a group, where groupMemberCount is used.
        int finalType = PushUtils.isNumericString(tid) ? 1 : 2;
        RedPacketInfo redPacketInfo = getRedPacketInfo(finalType, tid, groupMemberCount);
        RedPacketEntry.getInstance().openSendScreen(activity, finalType, redPacketInfo, new PacketListener() {
            @Override
            public void onGenerateRedPacketId(String s) {
                LogUtil2.logWarning("onGenerateRedPacketId ==> " + s);
            }

            @Override
            public void onSendPacketSuccess(RedPacketInfo redPacketInfo) {
                LogUtil2.logWarning("redPacketInfo --> " + redPacketInfo);
                LogUtil2.logWarning("" + redPacketInfo.toUserId);
                LogUtil2.logWarning("" + redPacketInfo.redPacketId);
                LogUtil2.logWarning("" + redPacketInfo.redPacketGreeting);
                LogUtil2.logWarning("" + redPacketInfo.redPacketType);
                // Passes the SDK's RedPacketInfo to observers on the main thread after logging its
                // fields.
                notifyAllOnMainThread("onSendRedPacket", redPacketInfo);
            }
        });
    }

    // 抢红包
    public void takeRedPacket(FragmentActivity activity, RedPacketInfo redPacketInfo, DMListener<String> takeInfoListener) {
        // Never reaches the SDK; the listener gets a fixed string saying the feature is paused.
        if (takeInfoListener != null)
            takeInfoListener.onFinish("红包功能已暂停使用");
    }

    // 发红包sdk初始化
    private void initRedPacketSDK() {
        // initCurrentUserSync can return null when building user info fails. initTokenData
        // forwards only a successful token, and the error branch never calls rpValueCallback.
        RedPacketManager.getInstance().init(DalrinorApplication.getInstance(), "AUTH_METHOD_SIGN", new SessionProvider() {
            @Override
            public RedPacketInfo initCurrentUserSync() {
                return getCurrentUserInfo();
            }

            @Override
            public void initTokenData(final ResponseCallback<TokenData> rpValueCallback) {
                reqRedPacketSign(new DMListener<TokenData>() {
                    @Override
                    public void onFinish(TokenData data) {
                        rpValueCallback.onSuccess(data);
                    }

                    @Override
                    public void onError(String tip) {
                        DatabaseCallbackUtils.notifyError(this, tip);
                    }
                });
            }
        });
        RedPacketManager.getInstance().setDebugMode(true);
    }

    private void reqRedPacketSign(final DMListener<TokenData> signTokenListener) {
        // The listener is called only for a successful response with a non-null token; a network
        // error is only logged. On success, getData() must be non-null before toRedPacketToken is
        // called.
        HttpManager.get(RedPacketAuthSignRequest.getRedPacketSign(), new HttpCallBack<HttpResponse<RedPacketTokenData>>() {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtil2.logError("error for get redPacket " + e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<RedPacketTokenData> response) {
                LogUtil2.logWarning(" success for get redPacket sign");
                if (response.isSuccess()) {
                    TokenData tokenData = response.getData().toRedPacketToken();
                    if (signTokenListener != null && tokenData != null) {
                        signTokenListener.onFinish(tokenData);
                    }
                }
            }
        });
    }
}
