package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class HttpResponse {
    private static final String KEY_ACCOUNT  = LogTags.decodeText("");
    private static final String KEY_REGION   = JsonResponseParser.decodeXor("");
    private static final String KEY_LOCALE   = LogTags.decodeText("");
    private static final String KEY_NAME     = JsonResponseParser.decodeXor("");
    private static final String KEY_PHONE    = LogTags.decodeText("");
    private static final String KEY_ADDRESS  = JsonResponseParser.decodeXor("");
    private static final String KEY_EMAIL    = LogTags.decodeText("");
    private static final String KEY_HOST     = JsonResponseParser.decodeXor("");
    private static final String KEY_SECRET   = LogTags.decodeText("");

    public List<ServiceEntry> items = null;
    public Hashtable<String, String> store = new Hashtable<String, String>();

    public boolean setNumericValue(String value) {
        if(!isNumeric(value)) {
            return false;
        }

        putEntry(JsonResponseParser.decodeXor(""), value);
        return true;
    }

    private void putEntry(String key, String value) {
        if(store != null && value != null) {
            store.put(key, value);
        }
    }

    public void setAccountId(String id) {
        putEntry(LogTags.decodeText(""), id);
    }

    public void clear() {
        if(store != null) {
            store.clear();
        }
    }

    private boolean matchesKnownValue() {
        String status = getStatus();

        if(status != null && status.length() != 0) {
            for(String code : Arrays.asList(JsonResponseParser.decodeXor(""), LogTags.decodeText(""), JsonResponseParser.decodeXor(""), LogTags.decodeText(""))) {
                if(status.equals(code)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setStore(Hashtable<String, String> store) {
        this.store = store;
    }

    public String getName() {
        return getValue(LogTags.decodeText(""));
    }

    public void setToken(String token) {
        putEntry(JsonResponseParser.decodeXor(""), token);
    }

    public HttpResponse() {
        items = new ArrayList<ServiceEntry>();
    }

    public List<ServiceEntry> getItems() {
        return items;
    }

    public void setAddress(String value) {
        putEntry(JsonResponseParser.decodeXor(""), value);
    }

    private String getValue(String key) {
        return store == null ? "" : store.get(key);
    }

    public boolean isEmpty() {
        return store == null ? true : store.isEmpty();
    }

    public void setItems(List<ServiceEntry> items) {
        this.items = items;
    }

    public String resolveName() {
        return matchesKnownValue() ? getValue(JsonResponseParser.decodeXor("")) : prefixIfNeeded(getValue(LogTags.decodeText("")));
    }

    public Hashtable<String, String> getStore() {
        return store;
    }

    public void setLocale(String locale) {
        putEntry(JsonResponseParser.decodeXor(""), locale);
    }

    public String getStatus() {
        return getValue(LogTags.decodeText(""));
    }

    public String getHost() {
        return getValue(LogTags.decodeText(""));
    }

    private boolean isNumeric(String value) {
        if(value.length() == 0) return false;

        try {
            Long.parseLong(value);
        } catch (NumberFormatException ex) {
            return false;
        }

        return true;
    }

    public void setVersion(String version) {
        putEntry(LogTags.decodeText(""), version);
    }

    private String prefixIfNeeded(String name) {
        if(name != null && name.length() != 0) {
            for(String prefix : Arrays.asList(JsonResponseParser.decodeXor(""), LogTags.decodeText(""), JsonResponseParser.decodeXor(""), LogTags.decodeText(""), JsonResponseParser.decodeXor(""))) {
                if(name.startsWith(prefix)) {
                    return name;
                }
            }
            name = new StringBuffer(LogTags.decodeText("")).append(name).toString();
        }

        return name;
    }

    public String getSecret() {
        return getValue(LogTags.decodeText(""));
    }

    public String getLabel() {
        return getValue(LogTags.decodeText(""));
    }

    public String getEmail() {
        return getValue(JsonResponseParser.decodeXor(""));
    }

    public void setCountry(String country) {
        putEntry(JsonResponseParser.decodeXor(""), country);
    }

    public void setPhone(String phone) {
        putEntry(JsonResponseParser.decodeXor(""), phone);
    }

    public void setNickname(String nickname) {
        putEntry(JsonResponseParser.decodeXor(""), nickname);
    }

    public String getAddress() {
        return getValue(JsonResponseParser.decodeXor(""));
    }

    public String getNickname() {
        return getValue(LogTags.decodeText(""));
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();

        str.append(JsonResponseParser.decodeXor(""))
           .append(getStatus())
           .append(LogTags.decodeText(""))
           .append(JsonResponseParser.decodeXor("")).append(LogTags.decodeText(""))
           .append(getAddress())
           .append(JsonResponseParser.decodeXor("")).append(LogTags.decodeText("")).append(JsonResponseParser.decodeXor(""))
           .append(getLabel())
           .append(LogTags.decodeText("")).append(JsonResponseParser.decodeXor("")).append(LogTags.decodeText(""))
           .append(getName())
           .append(JsonResponseParser.decodeXor("")).append(LogTags.decodeText("")).append(JsonResponseParser.decodeXor(""))
           .append(getEmail())
           .append(LogTags.decodeText("")).append(JsonResponseParser.decodeXor("")).append(LogTags.decodeText(""))
           .append(resolveName())
           .append(JsonResponseParser.decodeXor("")).append(LogTags.decodeText("")).append(JsonResponseParser.decodeXor(""))
           .append(getSecret())
           .append(LogTags.decodeText(""))
           .append(JsonResponseParser.decodeXor("")).append(LogTags.decodeText(""))
           .append(getNickname())
           .append(JsonResponseParser.decodeXor("")).append(LogTags.decodeText("")).append(JsonResponseParser.decodeXor(""))
           .append(getHost())
           .append(LogTags.decodeText("")).append(JsonResponseParser.decodeXor("")).append(LogTags.decodeText(""))
           .append(getEmail());

        return str.toString();
    }
}
