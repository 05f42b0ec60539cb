package app.error;

public class AppException extends Exception{
    
	public AppException(String message) {
		super(message);
	}
}
