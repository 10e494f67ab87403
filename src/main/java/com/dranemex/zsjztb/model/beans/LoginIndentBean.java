/*
 * Holds a result with the same five header fields as LoginCertBean: PT_Id, ChangShang_Type_Id,
 * Is_Success, Message and Response_Return_Time. Instead of a single nested object, it carries
 * Order_List, a list of OrderListBean entries that each have eight string fields. Every member
 * only stores and returns values, and neither class implements Serializable.
 */
package com.dranemex.zsjztb.model.beans;

import java.util.List;

public class LoginIndentBean {
    private String PT_Id;
    private String ChangShang_Type_Id;
    private String Is_Success;
    private String Message;
    private String Response_Return_Time;
    private List<OrderListBean> Order_List;

    /**
     * In getPT_Id the first two letters after get are capitals, so bean introspection keeps the
     * property name PT_Id unchanged, matching the field.
     */
    public String getPT_Id() { return this.PT_Id; }
    public void setPT_Id(String value) { this.PT_Id = value; }

    public String getChangShang_Type_Id() { return this.ChangShang_Type_Id; }
    public void setChangShang_Type_Id(String value) { this.ChangShang_Type_Id = value; }

    public String getIs_Success() { return this.Is_Success; }
    public void setIs_Success(String value) { this.Is_Success = value; }

    public String getMessage() { return this.Message; }
    public void setMessage(String value) { this.Message = value; }

    public String getResponse_Return_Time() { return this.Response_Return_Time; }
    public void setResponse_Return_Time(String value) { this.Response_Return_Time = value; }

    /**
     * Returns the stored list itself, or null if it was never set, so an empty list and an absent
     * one stay distinct.
     */
    public List<OrderListBean> getOrder_List() { return this.Order_List; }
    public void setOrder_List(List<OrderListBean> value) { this.Order_List = value; }

    public static class OrderListBean {
        private String Out_Trade_No;
        private String User_Name;
        private String User_Code;
        private String User_Email;
        private String User_Country;
        private String QiYe_Name;
        private String QiYe_Code;
        /**
         * A String like every other entry field, so no time parsing happens here.
         */
        private String ShenQing_Time;

        /**
         * Out_Trade_No is stored as text, and this class does not check it for uniqueness across
         * the list.
         */
        public String getOut_Trade_No() { return this.Out_Trade_No; }
        public void setOut_Trade_No(String value) { this.Out_Trade_No = value; }

        public String getUser_Name() { return this.User_Name; }
        public void setUser_Name(String value) { this.User_Name = value; }

        public String getUser_Code() { return this.User_Code; }
        public void setUser_Code(String value) { this.User_Code = value; }

        public String getUser_Email() { return this.User_Email; }
        public void setUser_Email(String value) { this.User_Email = value; }

        public String getUser_Country() { return this.User_Country; }
        public void setUser_Country(String value) { this.User_Country = value; }

        public String getQiYe_Name() { return this.QiYe_Name; }
        public void setQiYe_Name(String value) { this.QiYe_Name = value; }

        public String getQiYe_Code() { return this.QiYe_Code; }
        public void setQiYe_Code(String value) { this.QiYe_Code = value; }

        public String getShenQing_Time() { return this.ShenQing_Time; }
        public void setShenQing_Time(String value) { this.ShenQing_Time = value; }
    }
}
