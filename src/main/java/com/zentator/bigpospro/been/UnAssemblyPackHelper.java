package com.zentator.bigpospro.been;

import com.zentator.bigpospro.util.ByteUtil;

/**
 * Undoes AssemblyPackHelper's framing: STX(02) + 4-digit byte length + hex payload + ETX(03) + LRC.
 * A frame may arrive in several messages, so text is buffered until a whole frame is present.
 */
public class UnAssemblyPackHelper {

    public interface OnUnAssemblyListener {
        void onSuccess(String message);

        void onFailed(String message);
    }

    private final StringBuilder buffer = new StringBuilder();
    private OnUnAssemblyListener listener;

    public void setOnUnAssemblyListener(OnUnAssemblyListener listener) {
        this.listener = listener;
    }

    public void handleReceiveData(String data) {
        buffer.append(data);
        while (true) {
            int start = buffer.indexOf("02");
            if (start < 0) {
                buffer.setLength(0);
                return;
            }
            buffer.delete(0, start);
            // Not even the length field yet: wait for more.
            if (buffer.length() < 6) {
                return;
            }
            int dataLength;
            try {
                dataLength = Integer.parseInt(buffer.substring(2, 6));
            } catch (NumberFormatException e) {
                // Not a frame start: skip this STX and look for the next one.
                buffer.delete(0, 2);
                continue;
            }
            int frameLength = 2 + 4 + dataLength * 2 + 2 + 2;
            if (buffer.length() < frameLength) {
                return;
            }
            String frame = buffer.substring(0, frameLength);
            buffer.delete(0, frameLength);
            String body = frame.substring(2, frameLength - 2);
            String lrc = frame.substring(frameLength - 2);
            if (body.endsWith("03") && calculateLRC(body).equalsIgnoreCase(lrc)) {
                if (listener != null) {
                    listener.onSuccess(body.substring(4, body.length() - 2));
                }
            } else if (listener != null) {
                listener.onFailed(frame);
            }
        }
    }

    private String calculateLRC(String data) {
        byte lrc = 0;
        for (byte b : ByteUtil.hexStr2Bytes(data)) {
            lrc ^= b;
        }
        return ByteUtil.byte2HexStr(lrc);
    }
}
