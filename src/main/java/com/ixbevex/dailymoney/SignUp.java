/*
 * Registers the one local account. Once both fields are filled, it writes the phone, a salted hash
 * of the password and the isregistered flag to the "DailyMoney" preferences, then sends the user
 * on to SignIn. It never sets islogin, so the user must still sign in.
 */
package com.ixbevex.dailymoney;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;

public class SignUp extends AppCompatActivity {
    private EditText phone,password;
    private Button btn_signup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        phone = findViewById(R.id.phone);
        password = findViewById(R.id.password);
        btn_signup = findViewById(R.id.btn_signup);

        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneEnter = phone.getText().toString();
                String passwordEnter = password.getText().toString();
                // Only an empty field is refused; a field of spaces passes, as nothing is trimmed.
                if (phoneEnter.isEmpty() || passwordEnter.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter your Phone and Password", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences sharedPref = getSharedPreferences("DailyMoney",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("phone",phoneEnter);
                    // A fresh 16-byte salt per sign-up goes to SignIn.hashPassword as Base64
                    // without line breaks; a second sign-up replaces the stored phone and hash.
                    byte[] salt = new byte[16];
                    new SecureRandom().nextBytes(salt);
                    editor.putString("password",SignIn.hashPassword(passwordEnter, Base64.encodeToString(salt, Base64.NO_WRAP)));
                    editor.putBoolean("isregistered",true);
                    editor.apply();
                    startActivity(new Intent(getApplicationContext(), SignIn.class));
                    finish();
                }
            }
        });
    }
}
