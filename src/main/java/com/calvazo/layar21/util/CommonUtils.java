/*
 * Static Android helpers with no shared fields. They compute a grid column count from the screen
 * width, cut a URI host down to its root domain, Base64-encode UTF-8 text, truncate and capitalize
 * strings, pull text between two regex markers, and show an OK dialog. resolveRedirects follows
 * HTTP redirects one hop at a time, sending a DRIVE_STREAM cookie, and installs a new process-wide
 * default CookieManager on each call.
 */
package com.calvazo.layar21.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Base64;

import com.calvazo.layar21.R;

import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    public static int getSpanCount(Context context) {
        // Both operands are ints, so the division floors before the float is assigned. For
        // example, 1080/360 gives 3 and 1000/360 gives 2. A zero item width throws
        // ArithmeticException.
        float spanCount = context.getResources().getDisplayMetrics().widthPixels /
                context.getResources().getDimensionPixelSize(R.dimen.movie_item_width);
        return (int) spanCount;
    }

    public static String getRootDomain(Uri uri) {
        String[] domainParts = uri.getHost().split(Pattern.quote("."));
        String rootDomain;
        List<String> listDomain = Arrays.asList("com", "org", "net", "int", "edu", "gov", "mil", "arpa");
        if (listDomain.indexOf(domainParts[domainParts.length - 1]) >= 0) {
            rootDomain = domainParts[domainParts.length - 2] + "." + domainParts[domainParts.length - 1];
        }
        else {
            if (domainParts.length > 2) {
                rootDomain = domainParts[domainParts.length - 3] + "." + domainParts[domainParts.length - 2] + "." + domainParts[domainParts.length - 1];
            } else
                rootDomain = domainParts[domainParts.length - 2] + "." + domainParts[domainParts.length - 1];
        }
        return rootDomain;
    }

    public static String encodeBase64(String text) {
        byte[] data = new byte[0];
        try {
            // UTF-8 is always supported, so the empty-array fallback is not reached in practice.
            data = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With Base64.DEFAULT the output is wrapped into lines and ends with a newline.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static String truncate(String s, int numCharactersToLeave) {
        if(s != null && !s.isEmpty()) {
            if (s.length() > numCharactersToLeave) {
                int charactersToRemove = s.length() - numCharactersToLeave;
                // This is substring(0, numCharactersToLeave), so "abcdef" with 4 gives "abcd".
                // Null, empty or short strings come back unchanged.
                s = s.substring(0, s.length() - charactersToRemove);
            }
        }
        return s;
    }

    // Follows redirects manually (sending the DRIVE_STREAM cookie) and returns the last URL reached.
    public static String resolveRedirects(String url, String drive_stream) {
        // Replaces the JVM-wide default cookie handler for every caller, not just this method.
        CookieHandler.setDefault(new CookieManager());
        String currentURL = url;
        String destinationURL = url;
        HttpURLConnection connection = null;
        // At most 20 requests, so redirects that form a cycle end at the last URL reached.
        for (int hop = 0; hop < 20; hop++) {
            try {
                URL newUrl = new URL(currentURL);
                connection = (HttpURLConnection)newUrl.openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setUseCaches(false);
                connection.setRequestMethod("GET");
                // The cookie is set by hand on every hop, including hops to other hosts.
                connection.setRequestProperty("Cookie", "DRIVE_STREAM=" + drive_stream);
                connection.connect();
                int responseCode = connection.getResponseCode();
                // Only 3xx responses continue the loop. A 2xx, 1xx, 4xx or 5xx response ends at
                // the URL that produced it.
                if (responseCode < HttpURLConnection.HTTP_MULT_CHOICE || responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    destinationURL = currentURL;
                    break;
                }
                destinationURL = connection.getHeaderField("Location");
                if (destinationURL != null) {
                    destinationURL = new URL(newUrl, destinationURL).toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (connection != null) {
                    connection.disconnect();
                }
                // Any failure returns the URL whose request failed.
                return currentURL;
            }
            // A 3xx response without a Location header ends at the current URL.
            if (destinationURL == null) {
                destinationURL = currentURL;
                break;
            }
            // The response here is already known to be 3xx, so this HTTP_OK check never breaks;
            // the loop only ends through the checks above, an exception or the hop limit.
            try {
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return destinationURL;
            }
            // Each connection is closed before the next hop opens its own.
            connection.disconnect();
            currentURL = destinationURL;
        }
        try {
            // Closes the last connection left open by a break or by reaching the hop limit.
            connection.disconnect();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return destinationURL;
    }

    public static String extractBetween(String html, String start, String end) {
        String url = null;
        // start and end are used as regex, not literals, so metacharacters in them must be
        // escaped. The lazy group gives the first, shortest match, which cannot span newlines.
        // Null is returned when nothing matches.
        String regex = start + "(.*?)" + end;
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(html);
        if (m.find()) {
            url = m.group(1);
        }
        return url;
    }

    public static void showAlertDialog(final Boolean finishActivity, String message, String title, final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Closes the dialog first, then finishes the activity only when asked.
                if(finishActivity)
                { activity.finish(); }
            }
        });
        builder.show();
    }

    public static String capitalize(final String line) {
        String word = line;
        if(line != null && line.length() > 0) {
            char[] stringArray = new char[1];
            // Only the first character is changed, so "hello" becomes "Hello". Null, empty or
            // already-capitalized input is returned as is.
            line.getChars(0, 1, stringArray, 0);
            boolean isCapitalized = Character.isUpperCase(stringArray[0]);
            if (!isCapitalized) {
                word = Character.toUpperCase(stringArray[0])
                        + String.valueOf(line.toCharArray(), 1, line.length() - 1);
            }
        }
        return word;
    }
}
