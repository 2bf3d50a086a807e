package app.core;

public interface CompletionCallback {

	void onSuccess(); /**< TODO : 성공 */
	void onFailure(); /**< TODO : 실패 */
	
}
