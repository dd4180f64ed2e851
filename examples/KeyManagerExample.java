/*
 * Sets the timeout from args[1] and the key from args[0], then prints the key in quotes, fetched
 * with "false" and then with "true".
 */
import com.norritec.d4.soa.keymanager.APIKeyManagerImpl;

public class KeyManagerExample {
	public static void main(String[] args) {
		APIKeyManagerImpl keyManager = new APIKeyManagerImpl();
		keyManager.setSecurityTimeOut(args[1]);
		keyManager.setAPIKey(args[0]);
		System.out.println("\"" + keyManager.getAPIKey("false") + "\"");
		System.out.println("\"" + keyManager.getAPIKey("true") + "\"");
	}
}
