package app.core;

import com.pririra.launcher.CallQuestServiceInfo;
import com.pririra.util.PririraLog;
import com.pririra.util.RootingChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchRequestBuilder {
    private static final int MSG_TYPE_LENGTH_NEEDED = 9;

    private static final String KEY_CLIENT  = CallQuestServiceInfo.decode("");
    private static final String KEY_TOKEN   = RootingChecker.decode("");
    private static final String KEY_SESSION = CallQuestServiceInfo.decode("");
    private static final String KEY_DEVICE  = RootingChecker.decode("");
    private static final String KEY_TIME    = CallQuestServiceInfo.decode("");
    private static final String KEY_SIGN    = RootingChecker.decode("");

    private String osVersion;
    private String packageName;
    private String deviceModel;
    private String locale;
    private String versionName;
    private String token;
    private String userId = null;
    private String email = null;

    private String buildPayload(boolean isSigned) {
        JSONObject json;
        String result = null;
        try {
            json = new JSONObject();
            json.put(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
            json.put(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
            if(isSigned) {
                json.put(CallQuestServiceInfo.decode(""), MessageType.SIGNED_PAYLOAD);
            } else {
                json.put(RootingChecker.decode(""), MessageType.PAYLOAD);
                if(!StringUtils.isBlank(userId)) {
                    json.put(CallQuestServiceInfo.decode(""), userId);
                }
                if(!StringUtils.isBlank(email)) {
                    json.put(RootingChecker.decode(""), email);
                }
            }
            json.put(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
            json.put(CallQuestServiceInfo.decode(""), deviceModel);
            json.put(RootingChecker.decode(""), locale);
            json.put(CallQuestServiceInfo.decode(""), packageName);
            json.put(RootingChecker.decode(""), versionName);
            json.put(CallQuestServiceInfo.decode(""), osVersion);
            json.put(RootingChecker.decode(""), token);

            result = json.toString();
        } catch (JSONException e) {
            PririraLog.printStackTrace(e);
        }
        return result;
    }

    public LaunchRequestBuilder(DeviceProfileStore store, String locale) {
        this(store.getCarrier(), store.getSavedPort(), store.getSavedId(), store.getToken(), locale);
    }

    public String buildRequestDefault(MessageType type) {
        return buildRequest(type, true);
    }

    private String buildDeviceInfo() {
        JSONObject json;
        String result = null;
        try {
            json = new JSONObject();
            json.put(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
            json.put(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
            json.put(CallQuestServiceInfo.decode(""), MessageType.DEVICE_INFO);
            json.put(RootingChecker.decode(""), CallQuestServiceInfo.decode(""));
            json.put(RootingChecker.decode(""), deviceModel);
            json.put(CallQuestServiceInfo.decode(""), token);
            result = json.toString();
        } catch (JSONException e) {
            PririraLog.printStackTrace(e);
        }
        return result;
    }

    public void setUserId(String id) {
        userId = id;
    }

    private String selectPayload(MessageType type, boolean isSigned, String payload) {
        if(!isSigned) {
            return buildPacket(type, payload);
        }

        switch(type) {
            case SIGNED_PAYLOAD:
                return buildPayload(true);

            case PAYLOAD:
                return buildPayload(false);

            case DEVICE_INFO:
                return buildDeviceInfo();

            case HEARTBEAT:
                return buildHeartbeat();
        }
        return null;
    }

    public LaunchRequestBuilder(String carrier, String port, String localId, String tok, String lang) {
        packageName = carrier;
        versionName = port;
        deviceModel = localId;
        osVersion = tok;
        locale = lang;
    }

    public void setToken(String t) {
        token = t;
    }

    public String buildSignedRequest(MessageType type, boolean isSigned, String payload) {
        String msg = null;

        if(token == null) {
            PririraLog.d(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
        } else {
            String request = selectPayload(type, isSigned, payload);

            if(request == null) {
                PririraLog.d(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
                return null;
            } else {
                String lengthStr = buildLengthPrefix(request);

                if(lengthStr == null) {
                    PririraLog.d(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
                    return null;
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.insert(0, lengthStr).append(request);
                    msg = builder.toString();
                    PririraLog.d(CallQuestServiceInfo.decode(""), new StringBuilder().insert(0, RootingChecker.decode("")).append(msg).toString());
                }
            }
        }
        return msg;
    }

    private String buildLengthPrefix(String body) {
        String result = Long.toString(body.length() + MSG_TYPE_LENGTH_NEEDED);
        int need = result.length();

        if(need > MSG_TYPE_LENGTH_NEEDED) {
            return null;
        } else if(need < MSG_TYPE_LENGTH_NEEDED) {
            int reps = MSG_TYPE_LENGTH_NEEDED - need;

            // Pad on the right up to the fixed prefix width.
            for(int i = 0; i < reps; i++) {
                result = new StringBuilder().insert(0, result).append(RootingChecker.decode("")).toString();
            }
        }

        return result;
    }

    private String buildPacket(MessageType type, String payload) {
        JSONObject json;
        String result = null;

        try {
            json = new JSONObject();
            json.put(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));

            if(type != MessageType.REGISTER && type != MessageType.SIGN_IN) {
                json.put(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
            } else {
                json.put(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
            }
            json.put(CallQuestServiceInfo.decode(""), type.name());
            json.put(RootingChecker.decode(""), CallQuestServiceInfo.decode(""));
            json.put(RootingChecker.decode(""), payload);
            json.put(CallQuestServiceInfo.decode(""), token);
            if(!StringUtils.isBlank(userId)) {
                json.put(RootingChecker.decode(""), userId);
            }

            result = json.toString();
        } catch (JSONException e) {
            PririraLog.printStackTrace(e);
        }

        return result;
    }

    private String buildHeartbeat() {
        JSONObject json;
        String packet = null;

        try {
            json = new JSONObject();
            json.put(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
            json.put(CallQuestServiceInfo.decode(""), RootingChecker.decode(""));
            json.put(CallQuestServiceInfo.decode(""), MessageType.HEARTBEAT);
            json.put(RootingChecker.decode(""), CallQuestServiceInfo.decode(""));
            json.put(RootingChecker.decode(""), deviceModel);
            json.put(CallQuestServiceInfo.decode(""), token);

            packet = json.toString();
        } catch (JSONException e) {
            PririraLog.printStackTrace(e);
        }

        return packet;
    }

    public void setEmail(String value) {
        email = value;
    }

    public String buildRequest(MessageType type, boolean isSigned) {
        return buildSignedRequest(type, isSigned, RootingChecker.decode(""));
    }
}
