/*
 * Static helpers that build text with StringBuilder, read TextViews, make one-entry Bundles and
 * append drug image names to a path. Most methods are aliases: the four builder starters all wrap
 * the given text, the StringBuilder-returning append methods route to appendAll, and the
 * String-returning ones route to build. Their names therefore say nothing about how many parts
 * they take. Builders passed in are changed in place and also returned.
 */
package app.util;

import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import app.drug.ui.ScheduleItem;

/**
 * String, path and bundle helpers shared by the screens: each joins its parts in the order given.
 */
public class BundleBuilder {

    /**
     * Wraps text in a new StringBuilder. A null text makes the StringBuilder constructor throw
     * NullPointerException.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder createMessage(String text) {
        return new StringBuilder(text);
    }

    public static String textOf(TextView view) {
        return view.getText().toString();
    }

    /** Appends every part to the builder. */
    public static StringBuilder appendAll(StringBuilder builder, Object... parts) {
        // Parts are appended in argument order through StringBuilder.append, so a null part
        // becomes the text "null" and numbers appear in decimal form.
        for (Object part : parts) builder.append(part);
        return builder;
    }

    public static StringBuilder appendParts(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    public static StringBuilder appendFour(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    /** Appends every part and returns the whole text. */
    public static String build(StringBuilder builder, Object... parts) {
        // The builder keeps the appended parts, so reusing it in a later build call starts from
        // this result and not from its original text.
        return appendAll(builder, parts).toString();
    }

    public static String finish(StringBuilder builder, Object... parts) {
        return build(builder, parts);
    }

    public static String appendAndFinish(StringBuilder builder, Object... parts) {
        return build(builder, parts);
    }

    public static String appendTwo(StringBuilder builder, Object... parts) {
        return build(builder, parts);
    }

    public static String appendTwoAndInt(StringBuilder builder, Object... parts) {
        return build(builder, parts);
    }

    public static String buildWithInt(StringBuilder builder, Object... parts) {
        return build(builder, parts);
    }

    public static String appendPartsAndBuild(StringBuilder builder, Object... parts) {
        return build(builder, parts);
    }

    public static String appendPairAndBuild(StringBuilder builder, Object... parts) {
        return build(builder, parts);
    }

    /**
     * Appends value to the caller's builder and returns the full text. For example, a builder
     * holding "id=" with value 5 gives "id=5".
     */
    public static String appendAndBuild(int value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    /**
     * Starts a fresh builder from first, so no caller builder is changed. For example,
     * buildQuery("a", 1, "b") gives "a1b".
     */
    public static String buildQuery(String first, Object... parts) {
        return build(new StringBuilder(first), parts);
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static String toPadding(String text) {
        return text;
    }

    /**
     * The padding text is placed before the number with no width check: (7, "0") gives "07" and
     * (12, "0") gives "012".
     */
    public static String padLeft(int value, String padding) {
        return padding + value;
    }

    /** Appends the external storage folder and then the given app folder. */
    public static StringBuilder appendStoragePath(StringBuilder builder, String appDir) {
        // Nothing is inserted between the storage root and appDir, so appDir needs its own leading
        // separator.
        return builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(appDir);
    }

    public static StringBuilder appendPath(StringBuilder builder, String appDir) {
        return appendStoragePath(builder, appDir);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, String value) {
        return bundleOf(key, value);
    }

    /**
     * Label and message are joined with no separator, and the tag is passed first to
     * CommonUtils.logInfo.
     */
    public static void logWithTag(String label, String message, String tag) {
        CommonUtils.logInfo(tag, label + message);
    }

    /**
     * Each of the four xImagePath methods forwards to the matching appendDrugImage method, and
     * only slots 1 to 4 have path helpers.
     */
    public static String firstImagePath(ScheduleItem item, StringBuilder builder, String extension) {
        return appendDrugImage1(item, builder, extension);
    }

    public static String secondImagePath(ScheduleItem item, StringBuilder builder, String extension) {
        return appendDrugImage2(item, builder, extension);
    }

    public static String thirdImagePath(ScheduleItem item, StringBuilder builder, String extension) {
        return appendDrugImage3(item, builder, extension);
    }

    public static String fourthImagePath(ScheduleItem item, StringBuilder builder, String extension) {
        return appendDrugImage4(item, builder, extension);
    }

    /**
     * Appends the image name of drug slot 1 and then the extension to the builder. An unused slot
     * holds "", so only the extension is added.
     */
    public static String appendDrugImage1(ScheduleItem item, StringBuilder builder, String extension) {
        return build(builder, item.getDrugImage1(), extension);
    }

    public static String appendDrugImage2(ScheduleItem item, StringBuilder builder, String extension) {
        return build(builder, item.getDrugImage2(), extension);
    }

    public static String appendDrugImage3(ScheduleItem item, StringBuilder builder, String extension) {
        return build(builder, item.getDrugImage3(), extension);
    }

    public static String appendDrugImage4(ScheduleItem item, StringBuilder builder, String extension) {
        return build(builder, item.getDrugImage4(), extension);
    }
}
