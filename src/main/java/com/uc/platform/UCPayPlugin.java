/*
 * Pays through the UC game SDK for orders created on the game's server. startPlatform must run
 * first to store the context and callback that the payment flow uses. launch stores the query
 * string and calls UCPayment. UCPayment builds the order URL from Paycenter.KEY_URL, the UC
 * channel path and that string, and fetches it with httpGet. It reads price, order_id and result
 * from the JSON reply. Only a result of "1" starts the SDK payment. A status-0 payment reply with
 * order details reports the UC order id back through the callback.
 */
package com.uc.platform;

import android.content.Context;
import android.content.Intent;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.impaycenter.IPayPlugin;
import com.impaycenter.IPayPluginCallback;
import com.impaycenter.Paycenter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UCPayPlugin implements IPayPlugin {
	/**
	 * Relative path appended to Paycenter.KEY_URL to reach the order endpoint.
	 */
	private static final String UC_PAY = "channels/ucpay/pay.php";

	private Context mContext;
	private IPayPluginCallback mCallback;
	private String params = "";
	
	public UCPayPlugin() {

	}

	/**
	 * @brief 支付方法
	 * @detail 向服务端请求订单信息后发起UC支付
	 * @param params 请求订单时附加的查询参数
	 */
	@Override
	public void launch(String params) {
		this.params = params;
		this.UCPayment();
	}
	
	/**
	 * @brief 判断插件所在位
	 * @return 位号 4 乘以 4
	 */
	@Override
	public int getNativeSupportBitPos() { 
		return 4 << 2;
	}
	
	@Override
	public String getChannelId() {
		return "UCPAY_NATIVE";
	}

	/**
	 * Runs synchronously on the calling thread. A non-200 status or an I/O error returns the empty
	 * string. Each call uses a new client whose connections are shut down in finally.
	 */
	public static String httpGet(String url) {
		HttpGet http = new HttpGet(url);
		String str = "";
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(http);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				str = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
		} catch (IOException e) {
		} finally {
			client.getConnectionManager().shutdown();
		}

		return str;
	}
		
	@Override
    public void startPlatform(Context ctx, IPayPluginCallback callback, int orient) {
		mContext = ctx;
		mCallback = callback;
    }
	
	@Override
	public void onResume() {}
	
	@Override
	public void onPause() {}
	
	@Override
	public void onPayCenterResume() {}
	
	@Override
	public void onPayCenterPause() {}
	
	@Override
	public void initPayPlugin(String params) {}
	
	@Override
	public void finishPlatform() {}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}	
    
	public void UCPayment(){
		// For params "uid=7", the URL is KEY_URL followed by "channels/ucpay/pay.php?uid=7".
		String payUrl = String.format("%s%s?%s", Paycenter.KEY_URL, UC_PAY, params);
		String returnPriceInfo = httpGet(payUrl);
        String result ="";
        String orderId = "";
        int price = 0;
        try {
        	// An empty reply from httpGet makes nextValue throw JSONException, so result stays ""
        	// and no payment starts.
        	JSONTokener jsonParser = new JSONTokener(returnPriceInfo);
            JSONObject jsonObject = (JSONObject)jsonParser.nextValue();
        	try {
        		// Fractional prices are truncated, so "6.99" becomes 6. A non-numeric price leaves
        		// 0 and does not stop the flow, but a missing price key skips order_id and result
        		// as well.
        		price = (int) Double.parseDouble(jsonObject.getString("price"));
        	} catch ( NumberFormatException e ){
        	}
            orderId = jsonObject.getString("order_id");
            result = jsonObject.getString("result");
        } 
        catch (JSONException | ClassCastException e){ 
        	e.printStackTrace();
        } 
        if(result.equals("1")){
			PaymentInfo paymentInfo = new PaymentInfo();
			// The server's order id goes into the payment's custom info, tying the SDK payment to
			// that order.
			paymentInfo.setCustomInfo(orderId);
			paymentInfo.setAmount(price);
			try {
				UCGameSDK.defaultSDK().pay(mContext, paymentInfo,                    			
		                new UCCallbackListener<OrderInfo>() {

		                    @Override
		                    public void callback(int statuscode, OrderInfo orderInfo) {
		                        // Nonzero statuses and a missing orderInfo are ignored, so the
		                        // callback fires only for completed payments.
		                        switch (statuscode) {
		                        case 0:
		                            if (orderInfo == null) {
		                            	return;
		                            }
		                            mCallback.onPaycenterCallback(orderInfo.getOrderId());
			                        break;
		                        }
		                    }
		                });
			} catch (UCCallbackListenerNullException e) {
			}
		}
	}
	 
}
