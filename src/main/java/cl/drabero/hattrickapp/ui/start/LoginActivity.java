package cl.drabero.hattrickapp.ui.start;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cl.drabero.hattrickapp.R;
import cl.drabero.hattrickapp.network.HattrickApi;
import cl.drabero.hattrickapp.ui.main.MainActivity;
import cl.drabero.hattrickapp.utils.PrefUtils;
import cl.drabero.hattrickapp.utils.Utils;

import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.exception.OAuthNotAuthorizedException;

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;
import se.akerfeldt.okhttp.signpost.OkHttpOAuthProvider;

public class LoginActivity extends AppCompatActivity {

    @Bind(R.id.button_access_hattrick) Button buttonAccessHattrick;

    /**
     * Created in onCreate before any path can show it; both tasks and checkOAuthReturn need it to
     * be non-null.
     */
    private ProgressDialog progressDialog;
    /**
     * Written by GetTokenHattrickTask on its background thread and read in its onPostExecute; null
     * means no authorization URL was obtained.
     */
    private String requestTokenUrl;
    /**
     * Holds the oauth_verifier taken from the callback URI; it must be set before
     * GetAccessTokenTask runs, since that task reads it on its background thread.
     */
    private String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setupProgressDialog();


        String token = PrefUtils.getToken(getApplicationContext());
        String tokenSecret = PrefUtils.getTokenSecret(getApplicationContext());

        // Stored tokens are only written by GetAccessTokenTask, so when they pass this check the
        // API is set up and the login screen closes without showing the button.
        if (Utils.checkTokensNotEmpties(token, tokenSecret)) {
            HattrickApi.createApi();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // Covers the case where the OAuth callback launches a fresh instance of this activity
            // instead of reaching an existing one through onNewIntent.
            checkOAuthReturn(this.getIntent());

            buttonAccessHattrick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressDialog.show();
                    new GetTokenHattrickTask().execute();
                }
            });
        }
    }

    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.REQUESTING_ACCESS_TOKEN));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        checkOAuthReturn(intent);
    }

    private boolean checkOAuthReturn(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && uri.toString().contains("hattrick://oauth")) {

            // oauth_verifier
            progressDialog.show();
            code = uri.getQueryParameter("oauth_verifier");

            new GetAccessTokenTask().execute();
        }
        return false;
    }

    private class GetTokenHattrickTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... urls) {
            requestTokenUrl = null;
            try {

                OkHttpOAuthProvider provider = HattrickApi.getProvider();
                // Signs a request-token call with the shared consumer and returns the URL the user
                // must open to authorize; the callback argument is what later routes the browser
                // back to checkOAuthReturn.
                requestTokenUrl = provider.retrieveRequestToken(HattrickApi.getConsumer(), "hattrick://oauth");

            } catch (OAuthMessageSignerException e) {
                e.printStackTrace();
            } catch (OAuthNotAuthorizedException e) {
                e.printStackTrace();
            } catch (OAuthExpectationFailedException e) {
                e.printStackTrace();
            } catch (OAuthCommunicationException e) {
                e.printStackTrace();
            }

            // The result is unused; the outcome travels through requestTokenUrl, which stays null
            // when an OAuth exception is caught.
            return null;
        }


        @Override
        protected void onPostExecute(String result) {

            if (requestTokenUrl != null && Uri.parse(requestTokenUrl) !=null) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestTokenUrl)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Utils.showGenericError(getApplicationContext());
                }

            } else {
                Utils.showGenericError(getApplicationContext());
            }

            if(progressDialog != null)
                Utils.dismissProgressDialog(progressDialog);
        }


    }

    private class GetAccessTokenTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... urls) {
            try {

                // Uses the consumer from HattrickApi.getConsumer, which must still hold the
                // request token from GetTokenHattrickTask for the verifier exchange to succeed.
                OkHttpOAuthConsumer consumer = HattrickApi.getConsumer();
                String token = consumer.getToken();

                consumer.setTokenWithSecret(token, consumer.getTokenSecret());
                OkHttpOAuthProvider provider = HattrickApi.getProvider();
                provider.retrieveAccessToken(consumer, code);
                // Persisting the new token and secret lets the next onCreate skip the login flow.
                PrefUtils.setToken(getApplicationContext(), consumer.getToken());
                PrefUtils.setTokenSecret(getApplicationContext(), consumer.getTokenSecret());
                return consumer.getToken();
            } catch (OAuthMessageSignerException e) {
                e.printStackTrace();
            } catch (OAuthNotAuthorizedException e) {
                e.printStackTrace();
            } catch (OAuthExpectationFailedException e) {
                e.printStackTrace();
            } catch (OAuthCommunicationException e) {
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread once doInBackground returns; a null result means the exchange
            // failed, so the user stays here and can try again.
            HattrickApi.createApi();
            Utils.dismissProgressDialog(progressDialog);
            if (result == null) {
                Utils.showGenericError(getApplicationContext());
                return;
            }
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }
    }


}
