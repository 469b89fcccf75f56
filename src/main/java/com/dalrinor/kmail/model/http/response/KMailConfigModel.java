package com.dalrinor.kmail.model.http.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KMailConfigModel {



    class  KMailConfigRecord  implements Serializable {
        public String suffix = "";
        public String address = "";
        public  int  port;
        public  int  agreement_encrypt;

        public int getSslFlag(){
            int ssl  = 0;
            if(agreement_encrypt == 2){
                ssl = 1;
            }
            return ssl;
        }
    }
    public List<KMailConfigRecord> imap  =new ArrayList<KMailConfigRecord>();
    public List<KMailConfigRecord> smtp  =new ArrayList<KMailConfigRecord>();

}
