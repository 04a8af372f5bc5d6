/*
 * Posts a username and password as a form-encoded body to a given URL on a background thread and
 * stores the reply in the static MainActivity.rs. The constructor only keeps the three strings;
 * doInBackground encodes them, writes the body and reads the whole response. The return value is
 * always an empty string, so callers must read MainActivity.rs after the task finishes, where null
 * marks a failed request.
 */
package ir.obdalia.hafezyar;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class GetData extends AsyncTask {
    String Link;
    String Pass;
    String User;

    public GetData(String link, String user, String pass) {
        this.Link = link;
        this.Pass = pass;
        this.User = user;
        Log.w("ssssp", ";;;;'ddd");
    }

    @Override
    protected String doInBackground(Object[] objects) {
        try {
            Log.w("ssssp", ";;;;");
            String data = URLEncoder.encode("username", "UTF8") + "=" + URLEncoder.encode(this.User, "UTF8");
            String data2 = data + "&" + URLEncoder.encode("password", "UTF8") + "=" + URLEncoder.encode(this.Pass, "UTF8");
            URL url = new URL(this.Link);
            URLConnection conn = url.openConnection();
            // Enabling output allows a request body to be written; for an HTTP URL this makes the
            // request a POST.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data2);
            wr.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are joined without separators, so a two-line reply "a" then "b" is stored
                // as "ab".
                sb.append(line);
            }
            reader.close();
            MainActivity.rs = sb.toString();
            return "";
        } catch (Exception e) {
            Log.w("dddddd", e.toString());
            // No response: a result left from an earlier request is not kept.
            MainActivity.rs = null;
            return "";
        }
    }
}
