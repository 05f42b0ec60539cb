package app.error;

import app.codec.ResponseDecoder;

public class CodedException extends AppException {
    
	private static final long serialVersionUID=1l;
    public int errorCode= -1;
	
	public CodedException(int errorCode) {
		super(ResponseDecoder.decode(new byte[]{}) + errorCode + ResponseDecoder.decode(new byte[]{}));
		this.errorCode=errorCode;
	}
    
    @Override
	public String toString() {
		String s=getLocalizedMessage();
		String className = CodedException.class.getName();
		return (s != null) ? (className + ResponseDecoder.decode(new byte[]{}) + s + ResponseDecoder.decode(new byte[]{}) + errorCode + ResponseDecoder.decode(new byte[]{})) : className;
	}
    
}
