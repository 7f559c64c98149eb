/*
 * Reads saved credentials from the default SPUtils store and returns one of them as a User. Every
 * key is treated as a username and its value as that user's password.
 */
package com.soldavan.xxfsb.service;

import com.blankj.utilcode.util.SPUtils;
import com.soldavan.xxfsb.entity.persistent.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserService {

    public User getUser(){
        Map<String, ?> map = SPUtils.getInstance().getAll();
        List<User> arraylist = new ArrayList<>();
        for (String key : map.keySet()){
            String password = (String) map.get(key);
            User user = new User();
            user.setUsername(key);
            user.setPassword(password);
            arraylist.add(user);
        }
        // With nothing stored this returns null. With several entries, the first in the map's
        // iteration order is returned.
        if (arraylist.size() > 0){
            return arraylist.get(0);
        }else {
            return null;
        }

    }

}
