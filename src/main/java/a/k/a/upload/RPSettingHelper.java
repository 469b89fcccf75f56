/*
 * Writes a settings response into TokenPrefs: greeting lists as JSON text, image URLs from the 1x
 * entry of two image objects, money limits, the owner name, a password-hash flag and a group
 * packet count. The values reach callers through TokenPrefs, and notifySuccess gets only an empty
 * array once everything is stored.
 */
package a.k.a.upload;

import org.json.JSONArray;
import org.json.JSONObject;

import a.k.a.upload.request.BaseRequestHelper;
import app.redpacket.store.LogUtil2;
import app.redpacket.store.TokenPrefs;

public class RPSettingHelper extends BaseRequestHelper<String[]> {

    @Override
    protected void onJsonSuccess(JSONObject jsonData) {
        LogUtil2.log(RPSettingHelper.class.getSimpleName(), jsonData.toString());
        JSONObject data = jsonData.optJSONObject("data");
        JSONArray greetingArray = data.optJSONArray("Greetings");
        // Greetings must be an array; it is stored as its JSON text, for example ["a","b"].
        String greeting = greetingArray.toString();
        TokenPrefs.getInstance().setGreeting(greeting);
        JSONArray randomArray = data.optJSONArray("ConstGreetings");
        // ConstGreetings is optional; without it the stored random greeting is left as it was.
        if(randomArray != null) {
            TokenPrefs.getInstance().setRandomGreeting(randomArray.toString());
        }
        // The greetings are already written at this point, so a missing HbImageOpen or HbImageView
        // object stops the method with only those saved.
        String openBtn = data.optJSONObject("HbImageOpen").optString("1x");
        String bgImage = data.optJSONObject("HbImageView").optString("1x");
        String packetLimit = data.optString("SingleHbQuota");
        String packetMinLimit = data.optString("MinMoney");
        String ownerName = data.optString("OwnerName");
        // Only the exact value 1 sets the flag; 0, 2 or a missing field give false.
        boolean isSha256 = data.optInt("IsSetPasswordSha256") == 1;
        String minWithdrawMoney = data.optString("WithdrawMinMoney");
        String maxWithdrawMoney = data.optString("WithdrawMaxMoney");
        String minTransferMoney = data.optString("TransMinMoney");
        String maxTransferMoney = data.optString("TransMaxMoney");
        String jdCharge = data.optString("JdSingleRechargeMax");
        String insuranceDesc = data.optString("InsuranceDes");
        int maxGroupPacketCount = data.optInt("MaxCountForGroup");
        TokenPrefs.getInstance().setOpenUrl(openBtn);
        TokenPrefs.getInstance().setBgUrl(bgImage);
        TokenPrefs.getInstance().setMoneyLimit(packetLimit);
        TokenPrefs.getInstance().setIsSha256(isSha256);
        TokenPrefs.getInstance().setOwnerName(ownerName);
        TokenPrefs.getInstance().setMoneyMinLimit(packetMinLimit);
        // Records the current wall-clock time in milliseconds at which these settings were stored.
        TokenPrefs.getInstance().setSettingExpiresTime(System.currentTimeMillis());
        TokenPrefs.getInstance().setMinWithdrawMoney(minWithdrawMoney);
        TokenPrefs.getInstance().setMaxWithdrawMoney(maxWithdrawMoney);
        TokenPrefs.getInstance().setJdChargeMaxMoney(jdCharge);
        TokenPrefs.getInstance().setMaxGroupPacketCount(maxGroupPacketCount);
        TokenPrefs.getInstance().setMinTransferMoney(minTransferMoney);
        TokenPrefs.getInstance().setMaxTransferMoney(maxTransferMoney);
        TokenPrefs.getInstance().setInsuranceDes(insuranceDesc);
        notifySuccess(new String[0]);
    }

}
