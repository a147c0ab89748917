/*
 * Checks a phone number and password against the account saved in the "DailyMoney" preferences. On
 * a match it sets islogin and opens MainActivity. onResume reloads the saved phone, the stored
 * "salt:hash" password and the registered flag before a click can use them. The login handler
 * rehashes the typed password with the stored salt through hashPassword and compares the complete
 * strings.
 */
package com.ixbevex.dailymoney;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SignIn extends AppCompatActivity {
    private EditText phone,password;
    private Button btn_login;
    private String dphone,dpassword;
    private TextView forgotpassword;
    private boolean isregistered,islogin;
    private TextView create_account;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        phone = findViewById(R.id.phone);
        password =  findViewById(R.id.password);
        btn_login = findViewById(R.id.btn_login);
        create_account=findViewById(R.id.create_account);
        forgotpassword=findViewById(R.id.forgotpassword);

        // Built once here and reused by every click. Each branch of the login handler dismisses it
        // after showing it.
        KProgressHUD hud = KProgressHUD.create(SignIn.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")

                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        create_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),SignUp.class));
                finish();
            }
        });



        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneEnter = phone.getText().toString();
                String passwordEnter = password.getText().toString();
                // The both-empty case is tested first so it gets its own message. Otherwise the
                // first empty field is the one reported.
                if (phoneEnter.isEmpty() && passwordEnter.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter your Login Phone and Password", Toast.LENGTH_SHORT).show();
                } else if (phoneEnter.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter your Login Phone", Toast.LENGTH_SHORT).show();
                } else if (passwordEnter.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter your Login Password", Toast.LENGTH_SHORT).show();
                } else {
                    hud.show();
                    // If no account has been registered, no comparison is made and the user is
                    // told to sign up.
                    if(isregistered) {
                        // The part before the first colon is the salt. hashPassword returns
                        // "salt:hash", so the whole stored string can be compared directly. For
                        // example, a stored "S:H" matches only when hashing the typed password
                        // with S gives H.
                        if (dphone.equals(phoneEnter) && dpassword.equals(hashPassword(passwordEnter, dpassword.split(":")[0]))) {
                            SharedPreferences sharedPref = getSharedPreferences("DailyMoney",MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            // Written only after both the phone and the rehashed password match.
                            editor.putBoolean("islogin",true);
                            editor.apply();
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            finish();
                            hud.dismiss();
                        } else {
                            hud.dismiss();
                            Toast.makeText(getApplicationContext(), "Phone and Password Not Matched", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        hud.dismiss();
                        Toast.makeText(SignIn.this,"Please SignUp First", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


    }

    @Override
    protected void onResume() {
       // Reading in onResume instead of onCreate picks up account values saved while this screen
       // was in the background.
       SharedPreferences sharedPref = getSharedPreferences("DailyMoney",MODE_PRIVATE);
        dphone= sharedPref.getString("phone", "");
        dpassword= sharedPref.getString("password", "");
        isregistered= sharedPref.getBoolean("isregistered",false);
        super.onResume();
    }

    /** The password as it is saved: "salt:hash", the hash PBKDF2 of the password with the Base64 salt. */
    static String hashPassword(String password, String salt) {
        try {
            // Uses 10,000 iterations and a 256-bit key. The salt must be Base64 text without line
            // breaks, as Base64.NO_WRAP decodes it.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.decode(salt, Base64.NO_WRAP), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return salt + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Rethrows as an unchecked exception, so a failed key derivation stops the click
            // instead of producing a value that merely fails to match.
            throw new IllegalStateException(e);
        }
    }
}
