// Stand-in for Minecraft's GsonHelper (typed JSON member reads over gson), written for this mod's calls.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {
    }

    private static JsonElement member(JsonObject json, String name) {
        JsonElement element = json.get(name);
        if (element == null || element.isJsonNull()) {
            throw new JsonSyntaxException("Missing " + name);
        }
        return element;
    }

    private static JsonElement primitive(JsonObject json, String name, String kind) {
        JsonElement element = member(json, name);
        if (!element.isJsonPrimitive()) {
            throw new JsonSyntaxException("Expected " + name + " to be " + kind + ", was " + element);
        }
        return element;
    }

    /** A required string member. */
    public static String m_13906_(JsonObject json, String name) {
        return primitive(json, name, "a string").getAsString();
    }

    /** A string member, or the fallback when it is missing. */
    public static String m_13851_(JsonObject json, String name, String fallback) {
        return json.has(name) ? m_13906_(json, name) : fallback;
    }

    /** An int member, or the fallback when it is missing. */
    public static int m_13824_(JsonObject json, String name, int fallback) {
        if (!json.has(name)) {
            return fallback;
        }
        JsonElement element = primitive(json, name, "an int");
        if (!element.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + name + " to be an int, was " + element);
        }
        return element.getAsInt();
    }

    /** A required object member. */
    public static JsonObject m_13930_(JsonObject json, String name) {
        JsonElement element = member(json, name);
        if (!element.isJsonObject()) {
            throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + element);
        }
        return element.getAsJsonObject();
    }

    /** A required array member. */
    public static JsonArray m_13933_(JsonObject json, String name) {
        JsonElement element = member(json, name);
        if (!element.isJsonArray()) {
            throw new JsonSyntaxException("Expected " + name + " to be a JsonArray, was " + element);
        }
        return element.getAsJsonArray();
    }
}
