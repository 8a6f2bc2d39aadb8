package com.solbenia.batterycooler.batterystatus;

import com.b.a.s;
import com.b.a.v;
import com.b.a.x;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {

    private static x response;

    public static String configFileName="iBook_BatteryCooler.txt";


    public static JSONObject fetchConfig() {

        s client;
        try {
            client = new s();
            v request = new v.a_2().a(ConnectionChecker.baseUrl+configFileName).a();
            response = client.a(request).a();



            String jsonData = response.g().f();


            JSONObject jsonObj=null;
            jsonObj=new JSONObject(jsonData);

            return jsonObj;
        } catch (IOException | JSONException e) {
            return null;
        }

    }

}
