/*
 * Fetches a packet's detail data with a GET to a URL that RedPacketUrls builds from the packet id,
 * type, page and page size; PacketDetailHelper delivers the reply as a HashMap. The result or
 * error goes to the PacketParamsCallback held by CallbackHolder, unless that callback was cleared
 * before the response arrived.
 */
package app.redpacket.presenter2;

import app.redpacket.ResponseCallback;
import app.redpacket.presenter.CallbackHolder;
import app.redpacket.store.RedPacketUrls;

import a.k.a.upload.PacketDetailHelper;
import a.k.a.upload.request.BaseRequestHelper;

import java.util.HashMap;

public class PacketParamsFetcher extends CallbackHolder<PacketParamsFetcher.PacketParamsCallback> {

    /**
     * page and size go straight into the URL builder; no range check happens here.
     */
    public void fetchPacketParams(String rpId, String type, int page, int size) {
        BaseRequestHelper<HashMap<String, Object>> detailHelper = new PacketDetailHelper();
        detailHelper.setCallback(new PacketParamsListener());
        detailHelper.sendGetRequest(RedPacketUrls.getInstance().getDetailUrl(rpId, type, page, size));
    }


    private class PacketParamsListener implements ResponseCallback<HashMap<String, Object>> {
        @Override
        public void onError(String errorCode, String msg) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onParamsError(errorCode, msg);
        }

        public void handleSuccess(HashMap<String, Object> rpParams) {
            if (isCallbackCleared()) {
                return;
            }
            callback.onParamsLoaded(rpParams);
        }

        @Override
        public void onSuccess(HashMap<String, Object> data) {
            handleSuccess(data);
        }
    }

    public interface PacketParamsCallback {
        void onParamsLoaded(HashMap<String, Object> data);
        void onParamsError(String errorCode, String msg);
    }
}
