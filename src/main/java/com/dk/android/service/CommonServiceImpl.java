/*
 * Sends waybill and scan requests over HTTP through HttpManager and turns the server's replies
 * into results or HtmlException codes. Replies are expected to be JSON. When Jackson cannot parse
 * a reply, or when a save reply has success false, the raw text is searched for known server
 * phrases and each match is thrown as an HtmlException with its own code. A reply that matches
 * none of the phrases is printed and ends in a plain Exception.
 */
package com.dk.android.service;

import com.dk.android.constant.ObjectMapperProducer;
import com.dk.android.exception.HtmlException;
import com.dk.ce.business.object.bol.OrderInfo;
import com.dk.ce.business.object.bol.PhoneOrderInfo;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.HttpManager;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;

public class CommonServiceImpl implements CommonService{

	/**
	 * Always returns null; the OrderInfo is not converted.
	 */
	public PhoneOrderInfo changeOrderInfoToPhoneInfo(OrderInfo orderInfo){
		return null;
	}
	
	@Override
	public PhoneOrderInfo getPhoneOrderInfoBySid(String url, String sid)
			throws Exception {
		PhoneOrderInfo orderInfo = null;
		String resp = null;
		WeiboParameters wp = new WeiboParameters();
		wp.add("sid", sid);
		try {
			// The sid is sent as a parameter of a GET, and the reply is mapped directly onto
			// PhoneOrderInfo.
			resp = HttpManager.tryOpenUrl(url, "GET", wp, null);
			ObjectMapper om = ObjectMapperProducer.getInstance();
			orderInfo = om.readValue(resp, PhoneOrderInfo.class);
			// The movement type id is cleared before the order is returned, so callers never
			// receive the server's value.
			orderInfo.getMovementParamInfo().setMovementTypeId(null);
			return orderInfo;
		} catch(JsonProcessingException jpe){
			//对这种情况进行统一处理
			if(resp.contains("您需要重新登录")){
				throw new HtmlException(100);
			}
			if(resp.contains("对不起, 您无权限进行该操作!")){
				throw new HtmlException(400);
			}
			if(resp.contains("状态已完成，不可扫描！")){
				throw new HtmlException(888);
			}
			// Reached when the reply is not JSON and contains none of the three phrases; a plain
			// Exception with no message is thrown, so the caller gets no cause.
			System.out.println("未知错误--"+resp);
			jpe.printStackTrace();
			throw new Exception();
		}  catch (Exception e) {
			throw e;
		}
	}

	@Override
    public boolean saveReceivedScanInfo(String url, Object object)
            throws Exception {
        try
        {
            // The POST reply is not read, so any reply counts as success; this method fails only
            // when HttpManager throws, and the catch rethrows that exception unchanged.
            HttpManager.postUrlWithObject(url, object);
           
            return true;
        }
        catch (Exception e)
        {
            throw e;
        }
    }
	
	@Override
	public boolean saveScanInfo(String url, Object object)
			throws Exception {
		String response = null;
		try {
			// Posts the object; the URL and the raw reply are printed on each call.
			response = HttpManager.postUrlWithObject(url,object);
			System.out.println(url);
			System.out.println("回来"+response);
			ObjectMapper om = ObjectMapperProducer.getInstance();
	        JsonNode jn = om.readTree(response);
	        //成功
	        boolean success = jn.path("success").asBoolean();
	        if(!success){
				// The exceptionList text is read and discarded; matching uses the whole reply text
				// instead.
				jn.path("exceptionList").asText();
				//对这种情况进行统一处理
				if(response.contains("您需要重新登录")){
					throw new HtmlException(100);
				}
				// Any reply that mentions session is treated like the re-login phrase. Checks run
				// top to bottom and the first hit wins, so a reply containing both "session" and
				// the permission phrase yields 100, not 400.
				if(response.contains("session")){
					throw new HtmlException(100);
				}
				if(response.contains("对不起, 您无权限进行该操作!")){
					throw new HtmlException(400);
				}
				if(response.contains("Cannot perform scans")){
                    throw new HtmlException(700);
                }
				if(response.contains("状态已完成，不可扫描！")){
					throw new HtmlException(888);
				}
				if(response.contains("当前不能执行退件扫描")){
					throw new HtmlException(999);
				}
				if(response.contains("非法的面单号")){
					throw new HtmlException(990);
				}
				if(response.contains("请先执行扫描")){
					throw new HtmlException(991);
				}
				// This broad "does not exist" phrase is checked late, so it decides only when none
				// of the earlier, more specific phrases matched.
				if(response.contains("不存在")){
					throw new HtmlException(992);
				}
				if(response.contains("订单已经转件")){
					throw new HtmlException(993);
				}
				if(response.contains("我们无法")){
                    throw new HtmlException(444);
                }
				System.out.println("未知错误--"+response);
				// This Exception is not a JsonProcessingException, so it skips the JSON catch,
				// passes through the last catch and reaches the caller unchanged.
				throw new Exception();
			}
	        return success;
		} catch(JsonProcessingException jpe){
			//对这种情况进行统一处理
			if(response.contains("您需要重新登录")){
				// When the reply is not valid JSON, the same phrases are checked in the same order
				// as for a false success flag, so the two lists must be changed together.
				throw new HtmlException(100);
			}
			if(response.contains("session")){
                throw new HtmlException(100);
            }
			if(response.contains("对不起, 您无权限进行该操作!")){
				throw new HtmlException(400);
			}
			if(response.contains("Cannot perform scans")){
                throw new HtmlException(700);
            }
			if(response.contains("状态已完成，不可扫描！")){
				throw new HtmlException(888);
			}
			if(response.contains("当前不能执行退件扫描")){
				throw new HtmlException(999);
			}
			if(response.contains("非法的面单号")){
				throw new HtmlException(990);
			}
			if(response.contains("请先执行扫描")){
				throw new HtmlException(991);
			}
			if(response.contains("不存在")){
				throw new HtmlException(992);
			}
			if(response.contains("订单已经转件")){
				throw new HtmlException(993);
			}
			if(response.contains("我们无法")){
                throw new HtmlException(444);
            }
			System.out.println("未知错误--"+response);
			jpe.printStackTrace();
			throw new Exception();
		}  catch (Exception e) {
			throw e;
		}
	}

	@Override
	public String getResponse(String url) throws Exception {
		// Sends a GET with no parameters and returns the raw reply text, with no parsing or phrase
		// matching.
		return HttpManager.tryOpenUrl(url, "GET", new WeiboParameters(), null);
	}

}
