/*
 * Notified of a generated red-packet id and of a successful send.
 */
package app.redpacket;

import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

public interface PacketListener {
	void onGenerateRedPacketId(String redPacketId);

	void onSendPacketSuccess(RedPacketInfo redPacketInfo);
}
