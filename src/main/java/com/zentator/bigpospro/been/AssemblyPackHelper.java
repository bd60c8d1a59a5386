/*
 * Serializes a request to JSON, hex-encodes its ASCII bytes, wraps the hex in an STX/ETX frame
 * with an XOR check byte and posts the framed string on the default EventBus as a SendDataEvent.
 */
package com.zentator.bigpospro.been;

import com.zentator.bigpospro.base.App;
import com.zentator.bigpospro.socket.SendDataEvent;
import com.zentator.bigpospro.util.ByteUtil;
import com.zentator.bigpospro.util.LogUtil;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;

public class AssemblyPackHelper {
    public void assemblyData(RequestBean requestBean) {
        String jsonString = new Gson().toJson(requestBean);
        LogUtil.e(App.Companion.getTAG(), "jsonString: " + jsonString);
        // Characters outside ASCII are replaced by '?' bytes, so the hex payload stays one byte
        // per character.
        byte[] bytes = jsonString.getBytes(StandardCharsets.US_ASCII);
        String jsonHexString = ByteUtil.bytes2HexStr(bytes);
        LogUtil.e(App.Companion.getTAG(), "jsonHexString: " + jsonHexString);
        String sendData = new AssemblyPackHelper().assemblyData(jsonHexString);
        LogUtil.e(App.Companion.getTAG(), "sendData: " + sendData);
        SendDataEvent dataEvent = new SendDataEvent(sendData);
        EventBus.getDefault().post(dataEvent);
    }

    // Frame: STX(02) + 4-digit byte length + hex payload + ETX(03) + LRC over length..ETX
    public String assemblyData(String data) {
        // Two hex characters make one byte, so payload 4142 gives length 2 and body 0002414203.
        int dataLength = data.length() / 2;
        String body = String.format("%04d", Integer.valueOf(dataLength)) + data + "03";
        String pack = "02" + body + calculateLRC(body);
        return pack;
    }

    /**
     * XORs every body byte; for body 0002414203 that is 00^02^41^42^03, which gives 02.
     */
    private String calculateLRC(String data) {
        byte lrc = 0;
        for (byte b : ByteUtil.hexStr2Bytes(data)) {
            lrc ^= b;
        }
        return ByteUtil.byte2HexStr(lrc);
    }
}
