/*
 * Coordinates the red-packet session: it keeps the host's providers and listeners, a Volley
 * request queue, and the flow that obtains an access token. checkToken relies on init having run,
 * since it reads TokenPrefs, which init initializes, and two of its three token flows call the
 * SessionProvider that init stores. A stored token is reused when it is unexpired and was saved
 * for the same user; otherwise one is requested by the saved auth method, and the handler classes
 * store the new token and call loadSettings.
 */
package app.redpacket;

import app.redpacket.store.DeviceInfo;
import app.redpacket.store.ErrorLogCache;
import app.redpacket.store.LogUtil2;
import app.redpacket.store.TokenPrefs;
import app.redpacket.store.TokenProvider;

import app.ui.redpacket.ActionPresenter;
import app.ui.redpacket.TokenBalancePresenter;
import app.ui.redpacket.TokenPresenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ralnebex.redpacketsdk.bean.TokenData;

public final class RedPacketManager {
	
	private final String logTag = "RedPacket";

	private SessionProvider sessionProvider;
	private PacketListener packetListener;
	private UserListProvider userListProvider;
	private AuthCallback authCallback;
	/**
	 * Set by cancel() and reset by checkToken(); EasemobTokenHandler and InitTokenCallback skip a
	 * successful result while it is set.
	 */
	boolean released = false;
	/**
	 * initialize fills these with the device's app key and app id for AUTH_METHOD_EASEMOB and
	 * otherwise leaves them empty. TokenDataCallback uses them for a missing orgName or appName.
	 */
	String easemobUsername = "";
	String easemobPassword = "";
	/**
	 * Presenter of the AUTH_METHOD_SIGN flow, assigned by InitTokenCallback; cancel() detaches and
	 * clears it, as it does tokenAuthorizer.
	 */
	TokenPresenter tokenInitializer;
	private TokenBalancePresenter tokenAuthorizer;
	private InitCallback initCallback;
	private RequestQueue requestQueue;
	
	/**
	 * The JVM creates the instance on the first getInstance call, during initialization of the
	 * holder class.
	 */
	private static class SingletonHolder{
		public static final RedPacketManager instance = new RedPacketManager();
	}
	
	public RedPacketManager() {
	}
	
	public static RedPacketManager getInstance() {
		return SingletonHolder.instance;
	}


	public void setPacketListener(PacketListener packetListener) {
		this.packetListener = packetListener;
	}
	
	/**
	 * 初始化方法
	 * @param authMethod  AUTH_METHOD_EASEMOB、AUTH_METHOD_YTX、AUTH_METHOD_SIGN
	 */
	public void init(Context context, final String authMethod, SessionProvider sessionProvider) {
		this.setSessionProvider(sessionProvider);
		initialize(context, authMethod);
	}

	private void setSessionProvider(SessionProvider sessionProvider) {
		this.sessionProvider = sessionProvider;
	}

	private void initialize(Context context, final String authMethod) {
		TokenPrefs.init(context);
		ErrorLogCache.init(context);
		DeviceInfo.getInstance().generateDeviceId(context);
		requestQueue = Volley.newRequestQueue(context);

		// TokenPrefs must be initialized above before this write; requestToken later reads the
		// value to pick the token flow.
		TokenPrefs.getInstance().setAuthMethod(authMethod);
		if (authMethod.equals("AUTH_METHOD_EASEMOB")) {
			easemobUsername = DeviceInfo.getInstance().getAppKey(context);
			easemobPassword = DeviceInfo.getInstance().getAppId(context);
		}
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so both get the "VolleyRequestTag" tag. Before
	 * initialize has created the queue, the request is not sent and no error is raised.
	 */
	public <T> void addRequest(Request<T> request, String tag) {
		request.setTag(TextUtils.isEmpty(tag) ? "VolleyRequestTag" : tag);
		if (requestQueue!=null) {
			requestQueue.add(request);
		}
	}


	/**
	 * SettingLoadCallback receives the result: success calls onSettingsReady, and failure is only
	 * logged. Called from checkToken and from each token handler after a token is saved.
	 */
	final void loadSettings(TokenListener tokenListener) {
		ActionPresenter actionRunner = new ActionPresenter();
		actionRunner.setView(new SettingLoadCallback(this, tokenListener));
		actionRunner.runAction();
	}
	
	/**
	 * Leaves the session provider, the stored token, the released flag and the presenters as they
	 * are.
	 */
	public void release() {
		if (packetListener != null) {
			packetListener = null;
		}
		if (userListProvider != null) {
			userListProvider = null;
		}
		if (authCallback != null) {
			authCallback = null;
		}
	}

	public void checkToken(String currentUserId, TokenListener tokenListener) {
		// Cleared first, so that handlers started by this check are not ignored after an earlier
		// cancel().
		released = false;
		//有本地Token
		if (!TextUtils.isEmpty(TokenPrefs.getInstance().getLmToken())) {
			LogUtil2.log(logTag, "RPToken Expired Time Left : " + (TokenPrefs.getInstance().getTokenExpiresTime()-System.currentTimeMillis()));
			//token是否仍在有效期内
			boolean tokenExpired = System.currentTimeMillis() <= TokenPrefs.getInstance().getTokenExpiresTime();
			if (tokenExpired) {
				LogUtil2.log(logTag, "Checking Account Status...");
				//检测账号信息
				boolean isAccountChanged = !currentUserId.equals(TokenPrefs.getInstance().getAppUserId());
				LogUtil2.log(logTag, "Account Status :" + (isAccountChanged ? "Account is Changed" : "Account is not Changed"));
				if (!isAccountChanged) {
					//与之前存储的Token一致，可以使用本地Token
					LogUtil2.log(logTag, "Use Local RPToken :" + TokenPrefs.getInstance().getLmToken());
					//检测一下setting是否过期 （设置，两小时过期）
					if (System.currentTimeMillis()-TokenPrefs.getInstance().getSettingExpiresTime()>2*60*60*1000) {
						LogUtil2.log(logTag, "Setting Expired ,Update Setting");
						loadSettings(tokenListener);
					}
					tokenListener.onTokenValid();
					return;
				}
				LogUtil2.log(logTag, "Account is Changed , Request RPToken From Server");
				TokenPrefs.getInstance().clearAll();
			}else{
				LogUtil2.log(logTag, "RPToken Expired , Refresh RPToken");
			}
		} else {
			LogUtil2.log(logTag, "RPToken Not Exist , Request From Server");
		}
		requestToken(tokenListener);
	}

	/**
	 * @param debug 查看 DEBUG 日志
	 */
	public void setDebugMode(boolean debug) {
		LogUtil2.debugEnabled = debug;
	}
	
	/**
	 * 取消一切请求，回收资源
     */
	public void cancel() {
		// Set before the presenters are detached, so late successful token results reaching the
		// handlers are dropped.
		released = true;
		if (tokenInitializer != null) {
        	tokenInitializer.detachView(true);
        	tokenInitializer = null;
        }
        if (tokenAuthorizer != null) {
        	tokenAuthorizer.detachView(true);
        	tokenAuthorizer = null;
        }
	}

	private void requestToken(TokenListener tokenListener) {
		// An auth method other than the three known names starts no request and calls no listener
		// method.
		String authMethod = TokenPrefs.getInstance().getAuthMethod();
		if (authMethod.equals("AUTH_METHOD_EASEMOB") || authMethod.equals("AUTH_METHOD_YTX")) {
			requestTokenByMethod(authMethod, tokenListener);
		} else if (authMethod.equals("AUTH_METHOD_SIGN")) {
			requestTokenData(tokenListener);
		}
	}

	/**
	 * 环信/云通信认证
	 */
	private void requestTokenByMethod(String authMethod, TokenListener tokenListener) {
		// EASEMOB first asks the SessionProvider for TokenData, which TokenDataCallback completes
		// and passes to authorizeToken. YTX takes the TokenData from TokenProvider and authorizes
		// at once.
		if (authMethod.equals("AUTH_METHOD_EASEMOB")) {
			sessionProvider.initTokenData(new TokenDataCallback(this, authMethod, tokenListener));
		} else if (authMethod.equals("AUTH_METHOD_YTX")) {
			TokenData tokenData = TokenProvider.getInstance().getTokenData();
			tokenData.authMethod = authMethod;
			authorizeToken(tokenData, authMethod, tokenListener);
		}
	}

	/**
	 * 自定义加签名校验
	 */
	private void requestTokenData(TokenListener tokenListener) {
		sessionProvider.initTokenData(new InitTokenCallback(this, tokenListener));
	}

	 void authorizeToken(TokenData tokenData, final String authMethod, TokenListener tokenListener) {
		 tokenAuthorizer = new TokenBalancePresenter();
		 tokenAuthorizer.setView(new EasemobTokenHandler(this, authMethod, tokenData, tokenListener));
		 tokenAuthorizer.setTokenData(tokenData);
	 }
	
	public AuthCallback getAuthCallback() {
		return authCallback;
	}
	
	public UserListProvider getUserListProvider() {
		return userListProvider;
	}

	public SessionProvider getSessionProvider() {
		return sessionProvider;
	}
	


	public InitCallback getInitCallback() {
		return initCallback;
	}

	public PacketListener getPacketListener() {
		return packetListener;
	}
}
