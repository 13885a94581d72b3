/*
 * Login screen for a cluster. The user picks a saved login from the address dropdown or types one,
 * and connect builds an amqp URI and hands it to ConnectTask on a worker thread. Saved logins are
 * read from the activity's preferences as a JSON array under "login", which ConnectSuccess
 * rewrites. When none load, one default login is shown. clusters and clusterNames are parallel
 * lists shared with ConnectSuccess, and the dropdown adapter is built over clusterNames.
 */
package com.zenralix.psc;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenralix.pscadmin.AdminConnection;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * One set of connection details, with all four fields as strings, port included. toJson and
     * the JSONObject constructor use the same four keys.
     */
    static class ClusterLogin {

        public String address;
        public String port;
        public String user;
        public String password;

        public ClusterLogin(String a, String p, String u, String pwd) {
            address = a;
            port = p;
            user = u;
            password = pwd;
        }

        public JSONObject toJson() {
            JSONObject obj = new JSONObject();
            try {
                obj.put("address", address);
                obj.put("port", port);
                obj.put("user", user);
                obj.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return obj;
        }

        /**
         * Equality and hashCode both use all four fields. This is how ConnectSuccess decides
         * whether a login is already saved.
         */
        @Override
        public boolean equals(Object object) {
            if(this == object) return true;
            if(object == null || ClusterLogin.class != object.getClass()) return false;

            ClusterLogin l = (ClusterLogin)object;
            if(!address.equals(l.address)) return false;
            if(!port.equals(l.port)) return false;
            if(!user.equals(l.user)) return false;
            return password.equals(l.password);
        }

        @Override
        public int hashCode() {
            int result = address.hashCode();
            result = 31 * result + port.hashCode();
            result = 31 * result + user.hashCode();
            result = 31 * result + password.hashCode();
            return result;
        }

        /**
         * optString gives an empty string for a missing key, so a login read this way has no null
         * fields.
         */
        public ClusterLogin(JSONObject object) {
            address = object.optString("address");
            port = object.optString("port");
            user = object.optString("user");
            password = object.optString("password");
        }
    }

    private Button connectButton;

    private EditText clusterPort;

    private EditText userName;

    private EditText password;

    /**
     * Logins in dropdown order; once ConnectSuccess adds one, the newest is first. Index i matches
     * clusterNames at index i.
     */
    List<ClusterLogin> clusters = new ArrayList<>();

    /**
     * Addresses shown in the dropdown. The adapter is built over this list, so changes here show
     * after notifyDataSetChanged.
     */
    List<String> clusterNames = new ArrayList<>();

    ArrayAdapter<String> adapter;

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Clears every field when the dropdown reports no selection.
        clusterAddress.setText("");
        clusterPort.setText("");
        userName.setText("");
        password.setText("");
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The dropdown filters by the typed text, so i is a position among the filtered names.
        // Looking the name up in clusterNames maps it back to its login. With duplicate addresses
        // the first match, the most recently added one, wins.
        ClusterLogin login = clusters.get(clusterNames.indexOf(adapter.getItem(i)));
        clusterAddress.setText(login.address);
        clusterPort.setText(login.port);
        userName.setText(login.user);
        password.setText(login.password);
    }

    AutoCompleteTextView clusterAddress;

    /**
     * Obtained from AdminConnection.getInstance, which HostActivity also calls, and which it
     * requires to be connected.
     */
    AdminConnection client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.setTitle("登录");

        clusterAddress = findViewById(R.id.cluster_address);
        clusterPort = findViewById(R.id.cluster_port);
        userName = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        connectButton = findViewById(R.id.connect);
        client = AdminConnection.getInstance();
        connectButton.setOnClickListener(this);
        clusterAddress.setOnItemSelectedListener(this);
        // Picking a suggestion from the dropdown reports an item click. It is routed to
        // onItemSelected so the form is filled the same way.
        clusterAddress.setOnItemClickListener((parent, view, position, id) -> onItemSelected(parent, view, position, id));
        clusterAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Shows the saved addresses as soon as the field gains focus, before anything is
                // typed.
                if(b)
                    clusterAddress.showDropDown();
            }
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, clusterNames);
        clusterAddress.setAdapter(adapter);

        // Called after the adapter exists, because loadSavedLogins ends by notifying it.
        loadSavedLogins();
    }

    private void connect() {
        // All four fields must be non-empty; nothing else about them is checked before the URI is
        // built.
        if(TextUtils.isEmpty(userName.getText().toString()) ||
                TextUtils.isEmpty(password.getText().toString()) ||
                TextUtils.isEmpty(clusterAddress.getText().toString()) ||
                TextUtils.isEmpty(clusterPort.getText().toString())) {
            Toast.makeText(this, "连接信息不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        final ClusterLogin loginInfo = new ClusterLogin(
                clusterAddress.getText().toString(),
                clusterPort.getText().toString(),
                userName.getText().toString(),
                password.getText().toString()
        );

        try {
            // User and password are URL-encoded for the user-info part. URLEncoder writes a space
            // as "+", which is replaced by "%20", so "a b" becomes "a%20b". Address and port are
            // inserted unencoded, so a malformed one makes the URI constructor throw.
            String uriStr = String.format("amqp://%1$s:%2$s@%3$s:%4$s",
                    URLEncoder.encode(loginInfo.user, "UTF-8").replace("+", "%20"),
                    URLEncoder.encode(loginInfo.password, "UTF-8").replace("+", "%20"),
                    loginInfo.address, loginInfo.port);
            final URI uri = new URI(uriStr);
            // The dialog cannot be cancelled, so the screen stays blocked until ConnectTask posts
            // success or failure; both dismiss it.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("正在连接");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            new Thread(new ConnectTask(this, uri, loginInfo, dialog)).start();
        } catch (Exception e) {
            // the exception message may contain the password, so it is not logged
            Toast.makeText(this, "输入信息错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        if(view == connectButton) {
            connect();
        }
    }

    private void loadSavedLogins() {
        try {
            SharedPreferences preferences = this.getPreferences(MODE_PRIVATE);
            // With no stored value, null reaches the JSONArray constructor, which fails, and the
            // catch below leaves the lists empty.
            String json = preferences.getString("login", null);
            JSONArray array = new JSONArray(json);
            for(int i = 0; i < array.length(); i ++) {
                ClusterLogin l = new ClusterLogin(array.getJSONObject(i));
                clusters.add(l);
                clusterNames.add(l.address);
            }
        } catch (Exception e) {
            // no saved logins yet
        }

        // The default login is kept in memory only. ConnectSuccess writes it to preferences along
        // with the next new login it saves.
        if(clusters.size() == 0) {
            // The default login is a setting (system properties psc.cluster*), as AppUrls' addresses are.
            ClusterLogin l = new ClusterLogin(System.getProperty("psc.clusterAddress", "192.168.1.67"),
                    System.getProperty("psc.clusterPort", Integer.toString(5672)),
                    System.getProperty("psc.clusterUser", "pscadmin"),
                    System.getProperty("psc.clusterPassword", "PASSWORD_PLACEHOLDER"));
            clusters.add(l);
            clusterNames.add(l.address);
        }

        // Needed because the lists were changed directly rather than through the adapter.
        adapter.notifyDataSetChanged();
    }
}
