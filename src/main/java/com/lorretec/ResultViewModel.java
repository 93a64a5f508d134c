package com.lorretec;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

// Holds the fetched detail/play JSON (ConfigTask mode 1): null after a failure
public class ResultViewModel extends ViewModel {
    public final MutableLiveData<JSONObject> result = new MutableLiveData<>();
}
