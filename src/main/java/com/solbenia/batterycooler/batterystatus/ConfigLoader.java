/*
 * Downloads the text file named by configFileName from ConnectionChecker.baseUrl with OkHttp and
 * parses its body as a JSON object; it returns null if either the request or the parsing fails.
 */
package com.solbenia.batterycooler.batterystatus;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {

    private static Response response;

    public static String configFileName="iBook_BatteryCooler.txt";


    public static JSONObject fetchConfig() {

        OkHttpClient client;
        try {
            client = new OkHttpClient();
            Request request = new Request.Builder().url(ConnectionChecker.baseUrl+configFileName).build();
            // execute runs the call synchronously, so fetchConfig blocks and must run off the main
            // thread.
            response = client.newCall(request).execute();



            String jsonData = response.body().string();


            JSONObject jsonObj=null;
            jsonObj=new JSONObject(jsonData);

            return jsonObj;
        } catch (IOException | JSONException e) {
            return null;
        }

    }

}
