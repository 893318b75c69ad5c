/*
 * Bridges the ThirdPlatformImpl calls to the UC game SDK. Calls must come in the order
 * initPlatform, then startPlatform, then login. initPlatform turns a JSON params string into the
 * cp, game and server ids. startPlatform stores the context and callback, configures full-screen
 * display and calls initSDK with those ids. Its listener records whether the SDK reported status
 * 0. login does nothing until that flag is set. On a successful login it hands the SDK session id
 * to the stored callback as a JSON string. enterPlatform opens the SDK user center, and the
 * remaining lifecycle methods are empty.
 */
package com.uc.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLayoutMode;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.info.GameParamInfo;

import com.galdalor.ThirdPlatform;
import com.galdalor.ThirdPlatformCallback;
import com.galdalor.ThirdPlatformImpl;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressLint("ShowToast")
public class UCAndroidPlatform implements ThirdPlatformImpl {

	public ThirdPlatformCallback mCallback;
	public Context mContext;
	/**
	 * Written only by the initSDK listener and read by login.
	 */
	private boolean initSdkSuccess = false;
	private GameParamInfo gameParamInfo;
 
	@Override
	public void initPlatform(String params){
        try {
        	JSONTokener jsonParser = new JSONTokener(params);
            // A params string that is valid JSON but not an object fails this cast with
            // ClassCastException, which the catch below handles.
            JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
            
            // Each key must be present, or getString throws. Each value must parse as an int, so
            // {"cpId":"12","gameId":"345","serverId":"0"} gives ids 12, 345 and 0, while "12a"
            // fails.
            String cpId = jsonObject.getString("cpId");
            String gameId = jsonObject.getString("gameId");
            String serverId = jsonObject.getString("serverId");
            
            gameParamInfo = new GameParamInfo();
            gameParamInfo.setCpId(Integer.parseInt(cpId));
            gameParamInfo.setGameId(Integer.parseInt(gameId));
            gameParamInfo.setServerId(Integer.parseInt(serverId));
        } 
        catch (Exception e){ 
        	// Unreadable params leave no half-filled ids, so initSDK is told the game is unknown.
        	gameParamInfo = null;
        	e.printStackTrace();
        } 
	}
	
	/**
	 * @brief 	初始化
	 * @detail 	传入一个上下文和回调函数初始化UC SDK
	 * @param	ctx		上下文
	 * @param	callback	回调函数                
	 */
	@Override
	public void startPlatform(Context ctx, ThirdPlatformCallback callback, int orient) {
		mContext = ctx;
		mCallback = callback;
    	try {

    		// Display options are set before initSDK, so they are in place when the SDK starts.
    		UCGameSDK.defaultSDK().setFullScreen(true);

    		UCGameSDK.defaultSDK().setLoginLayoutMode(mContext, UCLayoutMode.FullSize);
    		
    		//初始化sdk
	    	UCGameSDK.defaultSDK().initSDK(mContext, UCLogLevel.DEBUG, ThirdPlatform.DEBUG, gameParamInfo,                     			
	                new UCCallbackListener<String>() {
	                    @Override
	                    public void callback(int statuscode, String data) {
	                        // Status 0 marks success and -100 clears the flag. Any other code
	                        // leaves the flag as it was.
	                        switch (statuscode) {
	                        case 0:
	                            // 初始化SDK成功
	        				    initSdkSuccess = true;
	                            break;
	                        case -100:
	                            // SDK没有初始化。
	        				    initSdkSuccess = false;
	                            break;
	                        default:
	                            break;
	                        }
	                    }
	                });
    	} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		
		
	}
	
	public void initWebview(WebView wv) {
	}

	/**
	 * @brief 	进入用户中心
	 */
	@Override
	public void enterPlatform() {
        try {
        	// The user-center result is ignored, and a null-listener exception is silently
        	// dropped.
        	UCGameSDK.defaultSDK().enterUserCenter(mContext,                    			
                    new UCCallbackListener<String>() {
                        @Override
                        public void callback(int statuscode, String data) {
                            // 游戏无需处理该结果
                        }
                    }, null);
        } catch (UCCallbackListenerNullException e) {
		}
		

	}

	@Override
	public void onPause() {
		
		
	}

	@Override
	public void finishPlatform() {
		
	}

	@Override
	public void login(String params) {
		// Without a prior status-0 initSDK callback, a login request is dropped with no feedback
		// to the caller.
		if(initSdkSuccess) {
	    	try {
	    		UCGameSDK.defaultSDK().login(mContext,                    			
	                    new UCCallbackListener<String>() {
	                        @Override
	                        public void callback(int statuscode, String data) {
	                            switch (statuscode) {
	                            case 0:
	                            	String sid = UCGameSDK.defaultSDK().getSid();
	                            	// An empty session id means the callback is never called.
	                            	if(!sid.equals("")) {
	                            		JSONObject jsonObject = new JSONObject();
	                            		// If building the JSON fails, the empty string is still
	                            		// sent on. With sid "s1", the callback receives an object
	                            		// with sid "s1" and event "login".
	                            		String postJsonString="";
	                            		try {
											jsonObject.put("sid", sid);
		                            		jsonObject.put("event", "login");
		                            		postJsonString =jsonObject.toString();
	                            		} catch (JSONException e) {
											e.printStackTrace();
	                            		}
	                            		if(ThirdPlatform.DEBUG) {
		                            		Log.v("watch", "sdk服务端返回了sid");
	                            		}
	                            		// mCallback comes from startPlatform, so that call has to
	                            		// happen before login.
	                            		mCallback.onThirdPlatformCallback(postJsonString);
	                            	}
	                                
	                                break;
	                            default:
	                                break;
	                            }
	                        }
	                    });
	    	} catch (UCCallbackListenerNullException e) {
			}

		}
		
	}

	@Override
	public void update(String params) {
		
	}

	@Override
	public void message(String message) {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
}
