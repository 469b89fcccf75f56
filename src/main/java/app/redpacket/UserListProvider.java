/*
 * Host hook that fetches a list of RPUserBean for a user id and delivers it through a
 * ResponseCallback.
 */
package app.redpacket;

import com.ralnebex.redpacketsdk.bean.RPUserBean;

import java.util.List;

public interface UserListProvider {
	/**
	 * 获取用户列表
	 *
	 * @param callback 请把获取到的结果传递给 callback
	 */
	void fetchUserList(String userId, final ResponseCallback<List<RPUserBean>> callback);
}
