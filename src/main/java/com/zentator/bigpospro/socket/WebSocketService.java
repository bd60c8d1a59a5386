/*
 * Runs a WebSocket client inside an Android started service. startAction puts the host in the
 * intent, and onStartCommand passes it to init, which replaces any existing client with one
 * connecting to that host on port 9527. SendDataEvent posts on EventBus become outgoing text, and
 * incoming text goes to UnAssemblyPackHelper, whose decoded result reaches the CommonUtils
 * listener with code 2. Each connection change updates the static isConnectState flag and then
 * posts a ConnectStateEvent.
 */
package com.zentator.bigpospro.socket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zentator.bigpospro.been.UnAssemblyPackHelper;
import com.zentator.bigpospro.global.CommonUtils;
import com.zentator.bigpospro.util.ByteUtil;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 简单的封装使用
 */
public class WebSocketService extends Service {
    private WebSocketClient mWebSocketClient;
    private UnAssemblyPackHelper mUnAssemblyPackHelper;
    /**
     * Static so other classes can read it without a service reference; it is always set before a
     * ConnectStateEvent is posted, because the event itself carries no state.
     */
    public static boolean isConnectState;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; callers start it through startAction
        // instead.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initUnAssemblyPack();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is skipped, so no connection is attempted without a host.
        if (intent != null) {
            String extraIp = intent.getStringExtra("extra_ip");
            String extraId = intent.getStringExtra("extra_id");
            init(extraIp, extraId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWebSocketClient != null) {
            mWebSocketClient.close();
        }
    }

    /**
     * Under EventBus's default thread mode this runs on the thread that posted the event.
     */
    @Subscribe
    public void onSendDataEvent(SendDataEvent event) {
        send(event.sendData);
    }

    private void init(String ip, String id) {
        try {
            // A missing or blank host leaves the current client and flag untouched.
            if (ip == null || ip.trim().length() == 0) {
                return;
            }
            // Closing the old client first keeps only one connection alive, and its onClose
            // reports a disconnected state.
            if (mWebSocketClient != null) {
                mWebSocketClient.close();
            }
            String wsUrl = ("ws://" + ip + ":9527");
            URI uri = new URI(wsUrl);
            mWebSocketClient = new MyWebSocketClient(uri);
            // connect returns at once, and the result arrives later through onOpen, onClose or
            // onError.
            mWebSocketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
            isConnectState = false;
            sendConnectStateEvent();
        }
    }

    private void showToast(String msg) {
    }

    private class MyWebSocketClient extends WebSocketClient {

        private MyWebSocketClient(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            showToast("Socket Connected");
            CommonUtils.INSTANCE.getRefreshWebSocket().onWebSocket(1, "");
            isConnectState = true;
            sendConnectStateEvent();
        }

        @Override
        public void onMessage(String message) {
            // Null or empty frames are dropped before reassembly.
            if (null != message && message.length() > 0) {
                mUnAssemblyPackHelper.handleReceiveData(message);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // This also runs for closes started by init or onDestroy, so those post a disconnected
            // event too.
            isConnectState = false;
            sendConnectStateEvent();
        }

        @Override
        public void onError(Exception ex) {

        }
    }

    private void send(String msg) {
        if (mWebSocketClient != null) {
            mWebSocketClient.send(msg);
        }
    }

    private void initUnAssemblyPack() {
        mUnAssemblyPackHelper = new UnAssemblyPackHelper();
        mUnAssemblyPackHelper.setOnUnAssemblyListener(new UnAssemblyPackHelper.OnUnAssemblyListener() {
            @Override
            public void onSuccess(String message) {
                // 完整数据为十六进制字符串，还原为UTF-8文本
                byte[] allDataByte = ByteUtil.hexStr2Bytes(message);
                String allDataStr = new String(allDataByte, StandardCharsets.UTF_8);
                // Code 2 marks a received payload, and code 1 in onOpen marks a successful
                // connection.
                CommonUtils.INSTANCE.getRefreshWebSocket().onWebSocket(2, allDataStr);
            }

            @Override
            public void onFailed(String message) {
                showToast("onFailed");
            }
        });
    }

    /**
     * 发送WebSocket连接状态事件
     */
    private void sendConnectStateEvent() {
        // A fresh, empty event is posted each time, so receivers must read isConnectState for the
        // actual state.
        ConnectStateEvent event = new ConnectStateEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Calling this again on a running service triggers onStartCommand again, which reconnects to
     * the given host.
     */
    public static void startAction(Context context, String ip, String id) {
        Intent intent = new Intent(context, WebSocketService.class);
        intent.putExtra("extra_ip", ip);
        intent.putExtra("extra_id", id);
        context.startService(intent);
    }
}
