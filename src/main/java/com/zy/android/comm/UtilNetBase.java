/*
 * Sends HTTP POST and GET requests with JSON headers and returns the reply body as a string. Every
 * failure becomes a JSON-like string with IsOK false and a Msg. Each call builds its own client
 * through getHttpClient, which takes its timeouts from the static fields, and shuts that client
 * down afterwards. Both paths then replace :null with an empty string. urlEncoder and encodeZH
 * prepare URLs whose path or query holds Chinese characters.
 */
package com.zy.android.comm;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class UtilNetBase {
	public UtilNetBase() {
		
	}

	/**
	 * Milliseconds allowed to establish a connection; timeoutSocket is the read timeout in
	 * milliseconds.
	 */
	private static Integer timeoutConnection = 3000;

	private static Integer timeoutSocket = 30000;

	/**
	 * Read-timeout override that getHttpClient uses only when it exceeds timeoutSocket. At 0 the
	 * read timeout stays 30000 ms, and at 60000 it becomes 60000 ms.
	 */
	protected static Integer timeoutSocketLong = 0;		//默认不启用

	/**
	 * The %s receives the already-escaped message from createFalseResult.
	 */
	public static String falseResultStr = "{\"IsOK\":\"false\",\"Msg\":\"%s\"}";
	
	public static String post(String url,String data){
		return httpPost(url, data);
	}
	
  public static String httpPost(String uri, String params) {

	  Comm.print("--post----" + uri);
	  Comm.print("--params--" + params);
	  
  	HttpPost request = new HttpPost(uri);

  	request.setHeader("charset", "UTF-8");
  	request.setHeader("Accept", "application/json");
  	request.setHeader("Content-Type", "application/json");
  	
  	String strResult = "";
  	DefaultHttpClient client = UtilNetBase.getHttpClient();
  	
          try {
      		if (params != null) {
      			StringEntity se = new StringEntity(params, HTTP.UTF_8);
      			request.setEntity(se);
      		}
      		
      		HttpResponse response = client.execute(request);
      		int state = response.getStatusLine().getStatusCode();
      		
      		// The body is read before the status check, so the text of a 500 reply can go into the
      		// error message.
      		strResult = EntityUtils.toString(response.getEntity(),
      				HTTP.UTF_8);
              
              Comm.print("--result--" + strResult);
              
  			// Only a 200 keeps the body as it is. A 500 keeps the server text with its quotes
  			// removed, and any other code reports just the number, e.g. 404 gives Msg 调用服务失败[404].
  			if (state == 200) {
  				// 成功时直接使用返回内容
  			}else if(state == 500 ){	
  				//返回错误信息
  				String errMsg = strResult.replaceAll("\"", "");
  				strResult= createFalseResult("调用服务失败[500]:\r\n"+errMsg);
  				System.out.println("调用服务失败[500]:" + errMsg);
  			}else{
  				strResult=createFalseResult("调用服务失败["+state+"]");
  				
  				System.out.println("调用服务失败["+state+"]"+strResult);
  			}
      
          }catch(ConnectTimeoutException ex){
        	  // The timeout and connection exceptions are caught ahead of the generic Exception so
        	  // that each gets its own message.
        	  strResult=createFalseResult("调用服务失败:连接服务超时!");  
          } catch (SocketTimeoutException ex) {
  				strResult=createFalseResult("调用服务失败:接收数据超时!");
          } catch(HttpHostConnectException ex){
        	  strResult=createFalseResult("网络不通或者服务不存在!");  
  		} catch (Exception ex) {
  			strResult=createFalseResult(ex.toString());
  		} finally {
  			// Each call has its own client; shutting it down releases its connection.
  			client.getConnectionManager().shutdown();
  		}

  		// Works on the whole text, e.g. {"a":null} becomes {"a":""}.
  		strResult=strResult.replaceAll(":null", ":\"\"");	//把结果中的null转换为空字符
  		return strResult;
  }

  private static String createFalseResult(String msg){
	  Comm.print(msg);

	  // 转义消息中的反斜杠和引号，保证结果为合法JSON
	  if (msg != null) {
		  // Backslashes are escaped first so that the backslashes added before quotes are not
		  // doubled, e.g. a"b becomes a\"b.
		  msg = msg.replace("\\", "\\\\").replace("\"", "\\\"");
	  }
	  return String.format(falseResultStr, msg);
  }
  

  
  
  
	public static String get(String url){
		return httpGet(url);
	}
	public static String httpGet(String uri) {
	
		Comm.print("--get-----" + uri);
	  	
		 	String strResult = "";
	  	
	  	HttpGet request = new HttpGet(uri);
	  	
	  	request.setHeader("charset", "UTF-8");
	  	request.setHeader("Accept", "application/json");
	  	request.setHeader("Content-Type", "application/json");
	  	DefaultHttpClient client = UtilNetBase.getHttpClient();
	  	
	    try {
	        
					HttpResponse response = client.execute(request);
					int state = response.getStatusLine().getStatusCode();
	
					if (state == 200) {
						// Unlike httpPost, the body of a non-200 reply is never read, and no UTF-8
						// default is passed for decoding.
						strResult = EntityUtils.toString(response.getEntity());
					}else{
						strResult=createFalseResult("调用服务失败:"+state);
					}

	    } catch (Exception e) {
	    	strResult=createFalseResult("调用服务失败:"+e.toString());
	    } finally {
	    	// Shutting the client down also releases a connection whose body was not read.
	    	client.getConnectionManager().shutdown();
	    }
		strResult=strResult.replaceAll(":null", ":\"\"");	//把结果中的null转换为空字符
		return strResult;
	}
  	

    protected static DefaultHttpClient getHttpClient() {
        final DefaultHttpClient ret = new DefaultHttpClient();
        
        ret.getParams().setParameter(
            CoreConnectionPNames.CONNECTION_TIMEOUT, timeoutConnection);
        if(timeoutSocketLong>timeoutSocket){	//需要更长时间
        	ret.getParams().setParameter(
        		CoreConnectionPNames.SO_TIMEOUT, timeoutSocketLong);
        }else{
            ret.getParams().setParameter(
        	        CoreConnectionPNames.SO_TIMEOUT, timeoutSocket);
        }
        return ret;
    }
    
    public static String urlEncoder(String urlStr,String encoding){
    	String url="";
    	try{
    		URL u = new URL(urlStr);
    		// The multi-argument URI constructor quotes characters that are not legal in each
    		// component, e.g. a space becomes %20. Any failure returns an empty string.
    		URI uri = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef());
    		url=encodeZH(uri.toURL().toString(),"utf-8");
    	}catch(Exception e){
    		
    	}
    	return url;
    }
    
    /**
     * 对中文字符进行编码
     */
    public static String encodeZH(String str, String charset) {
         // Range U+4E00..U+9FA5 of CJK ideographs. Each match is replaced by its percent-encoding,
         // e.g. 中 becomes %E4%B8%AD in UTF-8.
         String regEx = "[\u4e00-\u9fa5]"; // 中文范围
         Pattern p = Pattern.compile(regEx);
         Matcher m = p.matcher(str);
         StringBuffer b = new StringBuffer();
         while (m.find()) {
                try {
                      // URLEncoder output holds only letters, digits and %, so appendReplacement
                      // finds no $ or \ to misread. If the charset is unsupported, nothing is
                      // appended for this match, and the next appendReplacement or appendTail
                      // copies the character unchanged.
                      m.appendReplacement(b,URLEncoder.encode(m.group(0), charset));
                } catch (UnsupportedEncodingException e) {
                }
         }
         m.appendTail(b);
         return b.toString();
    }
    
}
