/*
 * Connects the Cocos JavaScript layer to the Google Play services games and sign-in APIs: sign-in,
 * leaderboards, achievements, cloud saved games and screen recording. setup must run first,
 * because it builds the sign-in options, the sign-in client and the listener list that the auth
 * helpers share. Each public operation goes through checkLocalPlayerAuth. That call either reports
 * success at once or starts a silent sign-in that can fall back to the interactive sign-in screen.
 * The operation then chains asynchronous task callbacks whose outcomes reach JavaScript through
 * JsExport. Screens launched with startActivityForResult come back through onActivityResult, keyed
 * by the request codes declared at the top, which either settles pending sign-in waiters or
 * forwards a close notice to JavaScript.
 */
package org.cocos2dx.javascript.service;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;

import b.c.b.a.g.h;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.auth.api.signin.c_2;
import com.google.android.gms.auth.api.signin.f;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.games.d_2;
import com.google.android.gms.games.e_2;
import com.google.android.gms.games.k;
import com.google.android.gms.games.r;
import com.google.android.gms.games.s;
import com.google.android.gms.games.z.g;

import game.starpuzzle.popstar.R;

import java.io.IOException;
import java.util.ArrayList;

import org.cocos2dx.javascript.JsExport;
import org.cocos2dx.javascript.Utils;

/**
 * Also registered as the recording overlay listener in startRecording, which is how
 * onCaptureOverlayStateChanged receives its state values.
 */
public class GooglePlayGamesService extends SDKClass implements s.a_2 {
    /**
     * Request codes for startActivityForResult run consecutively from 65280 to 65285, and
     * onActivityResult matches on them, so a new screen needs its own offset plus a matching
     * branch there.
     */
    private static final int RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SIGN = 65280;
    private static final int RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_SAVED_GAME_DATA = RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SIGN + 1;
    private static final int RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_ACHIEVEMENTS = RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SIGN + 2;
    private static final int RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_LEADERBOARD = RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SIGN + 3;
    private static final int RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_LEADERBOARD_SPECIFIC = RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SIGN + 4;
    private static final int RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_RECORDING = RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SIGN + 5;

    /**
     * Guards setup so the options, client and listener list are built only once.
     */
    private boolean isInited = false;
    private GoogleSignInOptions signInOptions = null;
    private c_2 signInClient = null;
    /**
     * Set by every sign-in path that succeeds; every games call below passes it, and
     * checkLocalPlayerAuth treats null as signed out.
     */
    private GoogleSignInAccount signInAccount = null;
    /**
     * Callbacks waiting on the current sign-in attempt. The list is created in setup, so the auth
     * helpers need setup to have run first; authListenersOnResult drains it all at once.
     */
    private ArrayList<AccountAuthListener> authListeners = null;

    /**
     * Ignores null and duplicates, so a listener queued by localPlayerAuth and again by
     * startSignInIntent in the same attempt is notified only once.
     */
    private void authListenersAdd(AccountAuthListener listener) {
        if (listener == null)
            return;
        if (!authListeners.contains(listener))
            authListeners.add(listener);
    }

    /**
     * Notifies each waiting listener exactly once with the same result and leaves the list empty.
     */
    private void authListenersOnResult(boolean res) {
        if (authListeners != null && authListeners.size() > 0) {
            // Copy, then clear, before calling out: a listener that starts a new auth attempt adds
            // to the fresh list instead of being called in this loop or changing the list while it
            // is iterated.
            ArrayList<AccountAuthListener> listeners = new ArrayList<>(authListeners);
            authListeners.clear();
            for (AccountAuthListener listener : listeners) {
                listener.onResult(res);
            }
        }
    }

    /**
     * Runs a full auth attempt when the stored account is null or its X0() check returns true;
     * otherwise the listener hears true synchronously, with no request made.
     */
    private void checkLocalPlayerAuth(AccountAuthListener listener) {
        if (signInAccount == null || signInAccount.X0()) {
            localPlayerAuth(listener);
        } else if (listener != null) {
            listener.onResult(true);
        }
    }

    /**
     * The no-argument callback passes null, and the task callback passes b() only when e() is true
     * and null otherwise, so the listener must handle a null player.
     */
    private void getAccountPlayer(GoogleSignInAccount accountAuth, AccountPlayerListener listener) {
        h<k> playerTask = d_2.d(Utils.getActivity(), accountAuth).i();
        playerTask.a(() -> {
            if (listener != null) {
                listener.onResult(null);
            }
        });
        playerTask.a(task -> {
            k player = task.e() ? task.b() : null;
            if (listener != null) {
                listener.onResult(player);
            }
        });
    }

    /**
     * Queues the listener first so that every exit path below reaches it through
     * authListenersOnResult rather than directly.
     */
    private void localPlayerAuth(AccountAuthListener listener) {
        authListenersAdd(listener);
        GoogleSignInAccount lastSignInAccount = a_2.a(Utils.getActivity());
        // A stored account that passes the a_2.a check against signInOptions.P0() is adopted with
        // no request, and waiters hear true immediately.
        if (a_2.a(lastSignInAccount, signInOptions.P0())) {
            signInAccount = lastSignInAccount;
            setViewForGamesClient(signInAccount);
            authListenersOnResult(true);
        } else {
            // Otherwise j() on the sign-in client is tried: its no-argument callback reports
            // false, and its task callback adopts the account when e() is true.
            h<GoogleSignInAccount> silentSignIn = signInClient.j();
            silentSignIn.a(() -> authListenersOnResult(false));
            silentSignIn.a(Utils.getActivity(), task -> {
                if (task.e()) {
                    signInAccount = task.b();
                    setViewForGamesClient(signInAccount);
                    authListenersOnResult(true);
                    return;
                }
                // On failure with status 4 the listener stays queued, and the outcome arrives
                // later through onActivityResult; any other status, or no exception object at all,
                // reports false to every waiter.
                b_2 apiException = (b_2) task.a();
                if (apiException != null) {
                    int apiStatusCode = apiException.a();
                    Utils.log("[GooglePlayGamesService localPlayerAuth] silentSignIn fail:" + f.a(apiStatusCode));
                    // sign-in required: fall back to the interactive sign-in
                    if (apiStatusCode == 4) {
                        // startSignInIntent re-adds the same listener, which authListenersAdd
                        // skips as a duplicate.
                        startSignInIntent(listener);
                        return;
                    }
                }
                authListenersOnResult(false);
            });
        }
    }

    /**
     * Called after each successful sign-in; gives the object from d_2.b a top-centred gravity and
     * the activity window's decor view.
     */
    private void setViewForGamesClient(GoogleSignInAccount accountAuth) {
        e_2 gamesClient = d_2.b(Utils.getActivity(), accountAuth);
        gamesClient.a(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        gamesClient.a(Utils.getActivity().getWindow().getDecorView());
    }

    /**
     * The result returns to onActivityResult under the SIGN code, where every queued listener is
     * settled.
     */
    private void startSignInIntent(AccountAuthListener listener) {
        authListenersAdd(listener);
        Intent intent = signInClient.i();
        Utils.getActivity().startActivityForResult(intent, RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SIGN);
    }

    /**
     * JS hears jsLeaderboardsShowResult on auth failure, on a cancelled or failed intent fetch, or
     * later from onActivityResult once the launched screen returns.
     */
    public void leaderboardsShow() {
        Utils.log("[GooglePlayGamesService leaderboardsShow]");
        checkLocalPlayerAuth(authOK -> {
            if (authOK) {
                h<Intent> intentTask = d_2.c(Utils.getActivity(), signInAccount).i();
                intentTask.a(() -> {
                    Utils.log("[GooglePlayGamesService leaderboardsShow] task get intent canceled");
                    JsExport.jsLeaderboardsShowResult();
                });
                intentTask.a(task -> {
                    if (task.e()) {
                        Intent intent = task.b();
                        Utils.getActivity().startActivityForResult(intent, RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_LEADERBOARD);
                        Utils.log("[GooglePlayGamesService leaderboardsShow] successful");
                    } else {
                        Utils.log("[GooglePlayGamesService leaderboardsShow] task get intent fail");
                        JsExport.jsLeaderboardsShowResult();
                    }
                });
            } else {
                Utils.log("[GooglePlayGamesService leaderboardsShow] auth failed");
                JsExport.jsLeaderboardsShowResult();
            }
        });
    }

    /**
     * Same flow as leaderboardsShow, but the intent comes from a(key) and results go to
     * jsLeaderboardsShowSpecificResult under the SHOW_LEADERBOARD_SPECIFIC code.
     */
    public void leaderboardsShowSpecific(String key) {
        Utils.log("[GooglePlayGamesService leaderboardsShowSpecific] leaderboard:%s", key);
        checkLocalPlayerAuth(authOK -> {
            if (authOK) {
                h<Intent> intentTask = d_2.c(Utils.getActivity(), signInAccount).a(key);
                intentTask.a(() -> {
                    Utils.log("[GooglePlayGamesService leaderboardsShowSpecific] leaderboard:%s task get intent canceled,", key);
                    JsExport.jsLeaderboardsShowSpecificResult();
                });
                intentTask.a(task -> {
                    if (task.e()) {
                        Intent intent = task.b();
                        Utils.getActivity().startActivityForResult(intent, RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_LEADERBOARD_SPECIFIC);
                        Utils.log("[GooglePlayGamesService leaderboardsShowSpecific] leaderboard:%s successful", key);
                    } else {
                        Utils.log("[GooglePlayGamesService leaderboardsShowSpecific] boardId:%s task get intent fail", key);
                        JsExport.jsLeaderboardsShowSpecificResult();
                    }
                });
            } else {
                Utils.log("[GooglePlayGamesService leaderboardsShowSpecific] leaderboard:%s auth failed", key);
                JsExport.jsLeaderboardsShowSpecificResult();
            }
        });
    }

    /**
     * JS receives jsLeaderboardsSubmitSocreResult on success and on failure alike, with no status
     * argument, so the outcome is visible only in the log.
     */
    public void leaderboardsSubmitScore(String key, int score) {
        Utils.log("[GooglePlayGamesService leaderboardsSubmitScore] key:%s score:%d", key, score);
        checkLocalPlayerAuth(authOK -> {
            if (authOK) {
                h submitTask = d_2.c(Utils.getActivity(), signInAccount).a(key, score);
                submitTask.a(() -> {
                    Utils.log("[GooglePlayGamesService leaderboardsSubmitScore] key:%s score:%d task canceled", key, score);
                    JsExport.jsLeaderboardsSubmitSocreResult();
                });
                submitTask.a(task -> {
                    if (task.e()) {
                        Utils.log("[GooglePlayGamesService leaderboardsSubmitScore] key:%s score:%d successfull", key, score);
                    } else {
                        // The status code is logged only when a() yields an exception object;
                        // either way the JS notice below still follows.
                        b_2 apiException = (b_2) task.a();
                        if (apiException != null) {
                            int apiStatusCode = apiException.a();
                            Utils.log("[GooglePlayGamesService leaderboardsSubmitScore] key:%s score:%d task failed:%d", key, score, apiStatusCode);
                        }
                    }
                    JsExport.jsLeaderboardsSubmitSocreResult();
                });
            } else {
                Utils.log("[GooglePlayGamesService leaderboardsSubmitScore] key:%s score:%d auth failed", key, score);
                JsExport.jsLeaderboardsSubmitSocreResult();
            }
        });
    }

    /**
     * Every failure path sends an empty string with success false; the read path sends the text
     * with success true.
     */
    public void loadGameData(final String fileName) {
        checkLocalPlayerAuth(authOK -> {
            if (!authOK) {
                JsExport.jsCloudLoadDataResult(fileName, "", false);
                return;
            }
            // The true argument is passed unchanged to a(); each check below returns right after
            // reporting, so a path ends with a single report.
            h<r.a_2> openTask = d_2.e(Utils.getActivity(), signInAccount).a(fileName, true);
            openTask.a(() -> {
                Utils.log("[GooglePlayGamesSerivce loadGameData] task open canceled");
                JsExport.jsCloudLoadDataResult(fileName, "", false);
            });
            openTask.a(task -> {
                if (!task.e()) {
                    Utils.log("[GooglePlayGamesSerivce loadGameData] task open fail");
                    JsExport.jsCloudLoadDataResult(fileName, "", false);
                    return;
                }
                r.a_2 dataOrConflict = task.b();
                if (dataOrConflict == null) {
                    Utils.log("[GooglePlayGamesSerivce saveGameDataInternal] dataOrConflict is null");
                    JsExport.jsCloudLoadDataResult(fileName, "", false);
                    return;
                }
                // The snapshot is taken straight from a() of the returned value; the b() flag that
                // saveGameData checks is not consulted here.
                com.google.android.gms.games.z.a_2 snapshot = dataOrConflict.a();
                if (snapshot == null) {
                    Utils.log("[GooglePlayGamesSerivce saveGameDataInternal] snapshot is null");
                    JsExport.jsCloudLoadDataResult(fileName, "", false);
                    return;
                }
                try {
                    // Decoded with the platform default charset, which matches the plain
                    // getBytes() used when saveGameData writes the contents.
                    byte[] arr = snapshot.i0().k0();
                    String sData = new String(arr);
                    JsExport.jsCloudLoadDataResult(fileName, sData, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    JsExport.jsCloudLoadDataResult(fileName, "", false);
                }
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The sign-in branch settles queued auth listeners; the display branches tell JS the
        // screen has returned regardless of resultCode; the recording branch only logs.
        if (requestCode == RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SIGN) {
            Utils.log("[GooglePlayGamesService onActivityResult] RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SIGN");
            // A null result parsed from data counts as failure, so waiting listeners still get an
            // answer.
            com.google.android.gms.auth.api.signin.e_2 resSignIn = b.c.b.a.a.a.a_2.f.a(data);
            if (resSignIn == null) {
                Utils.log("[GooglePlayGamesService onActivityResult] RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SIGN res is null");
                authListenersOnResult(false);
                return;
            }
            Utils.log("[GooglePlayGamesService onActivityResult] RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SIGN status:" + f.a(resSignIn.j0().O0()));
            // The account is stored and the view set before listeners run, so their follow-up
            // games calls use the new signInAccount; on failure the previous account is left
            // untouched.
            if (resSignIn.b()) {
                signInAccount = resSignIn.a();
                setViewForGamesClient(signInAccount);
            }
            authListenersOnResult(resSignIn.b());
        } else if (requestCode == RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_SAVED_GAME_DATA) {
            Utils.log("[GooglePlayGamesService onActivityResult] RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_SAVED_GAME_DATA");
            JsExport.jsCloudShowSavedGameDataResult();
        } else if (requestCode == RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_ACHIEVEMENTS) {
            Utils.log("[GooglePlayGamesService onActivityResult] RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_ACHIEVEMENTS");
            JsExport.jsAchievementsShowResult();
        } else if (requestCode == RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_LEADERBOARD) {
            Utils.log("[GooglePlayGamesService onActivityResult] RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_LEADERBOARD");
            JsExport.jsLeaderboardsShowResult();
        } else if (requestCode == RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_LEADERBOARD_SPECIFIC) {
            Utils.log("[GooglePlayGamesService onActivityResult] RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_LEADERBOARD_SPECIFIC");
            JsExport.jsLeaderboardsShowSpecificResult();
        } else if (requestCode == RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_RECORDING) {
            Utils.log("[GooglePlayGamesService onActivityResult] RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_RECORDING");
        }
    }

    @Override
    public void onCaptureOverlayStateChanged(int state) {
        // Only logs; the name matching each number is the one written in its log line, and other
        // values are ignored.
        if (state == 2) {
            Utils.log("[GooglePlayGamesService onCaptureOverlayStateChanged] CAPTURE_OVERLAY_STATE_CAPTURE_STARTED");
        } else if (state == 3) {
            Utils.log("[GooglePlayGamesService onCaptureOverlayStateChanged] CAPTURE_OVERLAY_STATE_CAPTURE_STOPPED");
        } else if (state == 1) {
            Utils.log("[GooglePlayGamesService onCaptureOverlayStateChanged] CAPTURE_OVERLAY_STATE_SHOWN");
        } else if (state == 4) {
            Utils.log("[GooglePlayGamesService onCaptureOverlayStateChanged] CAPTURE_OVERLAY_STATE_DISMISSED");
        }
    }

    /**
     * JS receives jsCloudSaveDataResult with true only once a commit task reports e() true;
     * cancellation or failure at any step reports false.
     */
    public void saveGameData(final String fileName, final String sData) {
        checkLocalPlayerAuth(authOK -> {
            if (!authOK) {
                JsExport.jsCloudSaveDataResult(fileName, false);
                return;
            }
            // One client instance is kept so the open, resolve and commit steps all go through the
            // same object.
            r snapshotsClient = d_2.e(Utils.getActivity(), signInAccount);
            h<r.a_2> openTask = snapshotsClient.a(fileName, true);
            openTask.a(() -> {
                Utils.log("[GooglePlayGamesSerivce saveGameData] task open canceled");
                JsExport.jsCloudSaveDataResult(fileName, false);
            });
            openTask.a(task -> {
                if (!task.e()) {
                    Utils.log("[GooglePlayGamesSerivce saveGameData] task open fail");
                    JsExport.jsCloudSaveDataResult(fileName, false);
                    return;
                }
                r.a_2 dataOrConflict = task.b();
                if (dataOrConflict == null) {
                    Utils.log("[GooglePlayGamesSerivce saveGameData] dataOrConflict is null");
                    JsExport.jsCloudSaveDataResult(fileName, false);
                    return;
                }
                com.google.android.gms.games.z.a_2 snapshot = dataOrConflict.a();
                if (snapshot == null) {
                    Utils.log("[GooglePlayGamesSerivce saveGameData] snapshot is null");
                    JsExport.jsCloudSaveDataResult(fileName, false);
                    return;
                }
                // The metadata carries fileName and the bitmap decoded from R.drawable.save_icon;
                // it is built before the branch so both commit paths use it.
                Resources res = Utils.getActivity().getResources();
                Bitmap coverImg = BitmapFactory.decodeResource(res, R.drawable.save_icon);
                g.a_2 builder = new g.a_2();
                builder.a(fileName);
                builder.a(coverImg);
                g metaData = builder.a();
                // Bytes are written before the branch, so whichever path commits, the stored
                // contents are sData encoded in the platform default charset.
                snapshot.i0().a(sData.getBytes());
                // When b() is true, the snapshot first goes through snapshotsClient.a(fileName,
                // snapshot) and is committed only after that step succeeds. Either branch sends
                // exactly one result to JS.
                if (dataOrConflict.b()) {
                    h resolveTask = snapshotsClient.a(fileName, snapshot);
                    resolveTask.a(() -> {
                        Utils.log("[GooglePlayGamesSerivce saveGameData] task resolve conflict canceled");
                        JsExport.jsCloudSaveDataResult(fileName, false);
                    });
                    resolveTask.a(task2 -> {
                        if (!task2.e()) {
                            Utils.log("[GooglePlayGamesSerivce saveGameData] task resolve conflict fail");
                            JsExport.jsCloudSaveDataResult(fileName, false);
                            return;
                        }
                        h commitTask = snapshotsClient.a(snapshot, metaData);
                        commitTask.a(() -> {
                            Utils.log("[GooglePlayGamesSerivce saveGameData] task commit canceled");
                            JsExport.jsCloudSaveDataResult(fileName, false);
                        });
                        commitTask.a(task3 -> {
                            if (task3.e()) {
                                JsExport.jsCloudSaveDataResult(fileName, true);
                            } else {
                                Utils.log("[GooglePlayGamesSerivce saveGameData] task commit fail");
                                JsExport.jsCloudSaveDataResult(fileName, false);
                            }
                        });
                    });
                } else {
                    // Without the b() flag the snapshot is committed straight away with the
                    // metadata built above.
                    h commitTask = snapshotsClient.a(snapshot, metaData);
                    commitTask.a(() -> {
                        Utils.log("[GooglePlayGamesSerivce saveGameData] task commit canceled");
                        JsExport.jsCloudSaveDataResult(fileName, false);
                    });
                    commitTask.a(task2 -> {
                        if (task2.e()) {
                            JsExport.jsCloudSaveDataResult(fileName, true);
                        } else {
                            Utils.log("[GooglePlayGamesSerivce saveGameData] task commit fail");
                            JsExport.jsCloudSaveDataResult(fileName, false);
                        }
                    });
                }
            });
        });
    }

    /**
     * Runs once: later calls return at once even if they pass a different autoLogin value.
     */
    public void setup(final boolean autoLogin) {
        if (isInited) {
            return;
        }
        isInited = true;
        authListeners = new ArrayList<>();
        // Options start from GoogleSignInOptions.o and add d_2.e; the same options back both
        // signInClient and the P0() check in localPlayerAuth.
        GoogleSignInOptions.a_2 builder =
                new GoogleSignInOptions.a_2(GoogleSignInOptions.o);
        builder.a(d_2.e);
        signInOptions = builder.a();
        signInClient = a_2.a(Utils.getActivity(), signInOptions);
        // A null listener is passed, so no caller waits on this attempt; on success it only sets
        // signInAccount, and any listeners already queued are settled as usual.
        if (autoLogin) {
            localPlayerAuth(null);
        }
    }

    /**
     * JS hears jsAchievementsShowResult on auth failure, on a cancelled or failed intent fetch, or
     * from onActivityResult once the launched screen returns.
     */
    public void showAchievements() {
        checkLocalPlayerAuth(authOK -> {
            if (!authOK) {
                JsExport.jsAchievementsShowResult();
                return;
            }
            h<Intent> intentTask = d_2.a(Utils.getActivity(), signInAccount).i();
            intentTask.a(() -> {
                Utils.log("[GooglePlayGamesService startRecordingInternal] task get intent canceled");
                JsExport.jsAchievementsShowResult();
            });
            intentTask.a(task -> {
                if (task.e()) {
                    Intent intent = task.b();
                    Utils.getActivity().startActivityForResult(intent, RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_ACHIEVEMENTS);
                } else {
                    Utils.log("[GooglePlayGamesService startRecordingInternal] task get intent fail");
                    JsExport.jsAchievementsShowResult();
                }
            });
        });
    }

    public void showSavedGameData() {
        checkLocalPlayerAuth(authOK -> {
            if (!authOK) {
                JsExport.jsCloudShowSavedGameDataResult();
                return;
            }
            // The title comes from a string resource, and the remaining arguments false, true and
            // -1 go to a() unchanged.
            h<Intent> intentTask = d_2.e(Utils.getActivity(), signInAccount)
                    .a(Utils.getResString(R.string.google_play_games_service_saved_games), false, true, -1);
            intentTask.a(() -> {
                Utils.log("[GooglePlayGamesService showSavedGameData] task get intent canceled");
                JsExport.jsCloudShowSavedGameDataResult();
            });
            intentTask.a(task -> {
                if (task.e()) {
                    Intent intent = task.b();
                    Utils.getActivity().startActivityForResult(intent, RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_SHOW_SAVED_GAME_DATA);
                } else {
                    Utils.log("[GooglePlayGamesService showSavedGameData] task get intent fail");
                    JsExport.jsCloudShowSavedGameDataResult();
                }
            });
        });
    }

    /**
     * Three checks are chained: j() must give true, then a(0) must give true, then i() must give a
     * non-null intent. Any failed, cancelled or false step only logs and stops, and JS is never
     * notified from this method.
     */
    public void startRecording() {
        checkLocalPlayerAuth(authOK -> {
            if (!authOK) {
                return;
            }
            s captureClient = d_2.f(Utils.getActivity(), signInAccount);
            // 监听录制浮层状态变化
            captureClient.a(this);
            h<Boolean> supportTask = captureClient.j();
            supportTask.a(() -> {
                Utils.log("[GooglePlayGamesService startRecordingInternal] task check support canceled");
            });
            supportTask.a(task -> {
                if (!task.e()) {
                    Utils.log("[GooglePlayGamesService startRecordingInternal] task check support fail");
                    return;
                }
                Boolean isSupport = task.b();
                // A null Boolean is treated the same as false.
                if (isSupport == null || !isSupport) {
                    Utils.log("[GooglePlayGamesService startRecordingInternal] not support");
                    return;
                }
                // 0: CAPTURE_MODE_FILE
                h<Boolean> availableTask = captureClient.a(0);
                availableTask.a(() -> {
                    Utils.log("[GooglePlayGamesService startRecordingInternal] task check available canceled type CAPTURE_MODE_FILE");
                });
                availableTask.a(task2 -> {
                    if (!task2.e()) {
                        Utils.log("[GooglePlayGamesService startRecordingInternal] task check available fail type CAPTURE_MODE_FILE");
                        return;
                    }
                    Boolean isAvailable = task2.b();
                    // As with support, a null availability value is treated as unavailable.
                    if (isAvailable != null && isAvailable) {
                        h<Intent> intentTask = captureClient.i();
                        intentTask.a(() -> {
                            Utils.log("[GooglePlayGamesService startRecordingInternal] task overlay canceled");
                        });
                        intentTask.a(task3 -> {
                            if (!task3.e()) {
                                Utils.log("[GooglePlayGamesService startRecordingInternal] task overlay fail");
                                return;
                            }
                            Intent intent = task3.b();
                            // The launched screen returns under the RECORDING code, which
                            // onActivityResult only logs.
                            if (intent != null)
                                Utils.getActivity().startActivityForResult(intent, RC_CODE_GOOGLE_PLAY_GAMES_SERVICE_RECORDING);
                            else
                                Utils.log("[GooglePlayGamesService startRecordingInternal] intent is null");
                        });
                    } else {
                        Utils.log("[GooglePlayGamesService startRecordingInternal] not available CAPTURE_MODE_FILE");
                    }
                });
            });
        });
    }

    /**
     * a(id) is called and JS is notified straight away, with no wait on any outcome, so
     * jsAchievementsUnlockResult carries no success signal; only an auth failure follows a
     * different path.
     */
    public void unlockAchievements(final String id) {
        checkLocalPlayerAuth(authOK -> {
            if (!authOK) {
                JsExport.jsAchievementsUnlockResult();
                return;
            }
            d_2.a(Utils.getActivity(), signInAccount).a(id);
            JsExport.jsAchievementsUnlockResult();
        });
    }


    /**
     * Receives the outcome of one auth attempt, either synchronously from checkLocalPlayerAuth or
     * later from a task or activity-result callback.
     */
    interface AccountAuthListener {
        void onResult(boolean res);
    }

    /**
     * Receives the player from getAccountPlayer, or null on cancellation or failure.
     */
    interface AccountPlayerListener {
        void onResult(k player);
    }
}
