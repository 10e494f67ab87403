/*
 * Holds a result with capitalised, underscored field names and one nested CertInfoBean, which
 * carries a string CertSignBufP7 and a long CertSignDateTimestamp. All accessors only store and
 * return values, and neither class implements Serializable.
 */
package com.dranemex.zsjztb.model.beans;

public class LoginCertBean {
    private String PT_Id;
    private String ChangShang_Type_Id;
    /**
     * Is_Success is a String, not a boolean, so success checks compare text.
     */
    private String Is_Success;
    private String Message;
    private String Response_Return_Time;
    private CertInfoBean Cert_Info;

    public String getPT_Id() { return this.PT_Id; }
    public void setPT_Id(String value) { this.PT_Id = value; }

    public String getChangShang_Type_Id() { return this.ChangShang_Type_Id; }
    public void setChangShang_Type_Id(String value) { this.ChangShang_Type_Id = value; }

    public String getIs_Success() { return this.Is_Success; }
    public void setIs_Success(String value) { this.Is_Success = value; }

    /**
     * The field is Message but the getter is getMessage, so bean introspection names this property
     * message, while a field-based mapper would use Message.
     */
    public String getMessage() { return this.Message; }
    public void setMessage(String value) { this.Message = value; }

    public String getResponse_Return_Time() { return this.Response_Return_Time; }
    public void setResponse_Return_Time(String value) { this.Response_Return_Time = value; }

    public CertInfoBean getCert_Info() { return this.Cert_Info; }
    public void setCert_Info(CertInfoBean value) { this.Cert_Info = value; }


    public static class CertInfoBean {
        private String CertSignBufP7;
        private long CertSignDateTimestamp;

        public String getCertSignBufP7() { return this.CertSignBufP7; }
        public void setCertSignBufP7(String value) { this.CertSignBufP7 = value; }

        public long getCertSignDateTimestamp() { return this.CertSignDateTimestamp; }
        public void setCertSignDateTimestamp(long value) { this.CertSignDateTimestamp = value; }
    }
}
