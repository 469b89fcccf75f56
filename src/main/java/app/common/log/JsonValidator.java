package app.common.log;

import com.google.gson.JsonParser;

public class JsonValidator {

    public boolean isValid(String json) {
        try {
            new JsonParser().parse(json);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
