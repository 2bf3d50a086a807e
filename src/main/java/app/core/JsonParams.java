package app.core;

import com.pririra.util.PririraLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams
{
    private final String tag = FlagHolder.decodeText("");
    
    private JSONObject json = null;
    
    public JsonParams(final String json)
    {
        if (json != null)
        {
            try
            {
                this.json = new JSONObject(json);
            }
            catch(JSONException e)
            {
                PririraLog.printStackTrace(e);
            }
        }
    }
    
    private String getStringByKey(final String key)
    {
        String result = null;
        if (json != null && json.has(key))
        {
            try
            {
                result = json.getString(key);
            }
            catch (JSONException e)
            {
                PririraLog.printStackTrace(e);
            }
        }
        return result;
    }
    
    public String getFieldb()
    {
        return getStringByKey(FlagHolder.decodeText(""));
    }
    
    public String getFieldF()
    {
        return getStringByKey(FlagHolder.decodeText(""));
    }
    
    public String getFieldf()
    {
        return getStringByKey(FlagHolder.decodeText(""));
    }
    
    public String getFieldD()
    {
        return getStringByKey(FlagHolder.decodeText(""));
    }
    
    public String getFieldj()
    {
        return getStringByKey(TextCodec.decode(""));
    }
    
    public String getFieldk()
    {
        return getStringByKey(TextCodec.decode(""));        
    }
    
    public String getFieldC()
    {
        return getStringByKey(FlagHolder.decodeText(""));
    }
    
    public String getFieldE()
    {
        return getStringByKey(TextCodec.decode(""));
    }
    
    public String getFieldc()
    {
        return getStringByKey(TextCodec.decode(""));
    }
    
    public String getFielda()
    {
        return getStringByKey(TextCodec.decode(""));
    }
    
    public String getFieldh()
    {
        return getStringByKey(TextCodec.decode(""));
    }
    
    public String getFieldg()
    {
        return getStringByKey(TextCodec.decode(""));
    }
    
    public String getFieldK()
    {
        return getStringByKey(FlagHolder.decodeText(""));
    }
    
    public String getFieldl()
    {
        return getStringByKey(FlagHolder.decodeText(""));
    }
    
    public String getFieldL()
    {
        return getStringByKey(TextCodec.decode(""));
    }
    
    public String getFieldm()
    {
        return getStringByKey(TextCodec.decode(""));
    }
    
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(TextCodec.decode("")).append(getFieldD()).append(FlagHolder.decodeText("")).append(TextCodec.decode("") );
        builder.append(FlagHolder.decodeText("")).append(getFieldm()).append(TextCodec.decode("")).append(FlagHolder.decodeText("") ).append(TextCodec.decode("")).append(getFieldf()).append(FlagHolder.decodeText("") );
        builder.append(TextCodec.decode("")).append(FlagHolder.decodeText("")).append(getFieldb()).append(TextCodec.decode("")).append(FlagHolder.decodeText("")).append(TextCodec.decode("")).append(getFieldl()).append(FlagHolder.decodeText("")).append(TextCodec.decode("")).append(FlagHolder.decodeText("") ).append(getFieldF()).append(TextCodec.decode("")).append(FlagHolder.decodeText("") ).append(TextCodec.decode("")).append(getFieldh()).append(FlagHolder.decodeText("")).append(TextCodec.decode("")).append(FlagHolder.decodeText("")).append(getFieldk()).append(TextCodec.decode("")).append(FlagHolder.decodeText("")).append(TextCodec.decode("")).append(getFieldE()).append(FlagHolder.decodeText("") ).append(TextCodec.decode("")).append(FlagHolder.decodeText("") ).append(getFieldC()).append(TextCodec.decode("")).append(FlagHolder.decodeText("")).append(TextCodec.decode("")).append(getFielda()).append(FlagHolder.decodeText("")).append(TextCodec.decode("")).append(FlagHolder.decodeText("")).append(getFieldg()).append(TextCodec.decode("")).append(FlagHolder.decodeText("")).append(TextCodec.decode("")).append(getFieldj()).append(FlagHolder.decodeText("")).append(TextCodec.decode("")).append(FlagHolder.decodeText("")).append(getFieldL()).append(TextCodec.decode("")).append(FlagHolder.decodeText("")).append(TextCodec.decode("")).append(getFieldK()).append(FlagHolder.decodeText("")).append(TextCodec.decode("")).append(FlagHolder.decodeText("")).append(getFieldc());
        return builder.toString();
    }
    
    // Undoes the alternating XOR mask (0x13 / 0x06), walking from the last character backwards.
    public static String xorDecode(final String str)
    {
        final int length = str.length();
        final char[] carr = new char[length];
        int index = length - 1;
        
        while (index >= 0)
        {
            carr[index] = (char)(str.charAt(index) ^ 0x13);
            index--;
            
            if (index < 0)
            {
                break;
            }
            
            carr[index] = (char)(str.charAt(index) ^ 0x06);
            index--;
        }
        
        final String result = new String(carr);
        return result;
    }
}
