package com.branevan.xygz_page2_tab2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStreamReader

class DataParseModel : ViewModel() {

    companion object{
        private var mListDate = mutableListOf<InfoData>()
    }

    private val gson = Gson()
    fun getListDate() = mListDate
    val mListDateResult by lazy { MutableLiveData<Boolean>() }


    private fun initJsonData(mContext: Context) = viewModelScope.launch(Dispatchers.Default) {
        val list = readJsonFile(mContext, "tab2data.json").use {
            gson.fromJson<Any>(
                it,
                object : TypeToken<List<InfoData>>() {}.type
            )
        } as MutableList<InfoData>
        if (list.isEmpty()) mListDateResult.postValue(false)
        else {
            mListDate.addAll(list)
            mListDateResult.postValue(true)
        }

    }

    private fun readJsonFile(mContext: Context,jsonName: String): InputStreamReader? {
        var inputReader: InputStreamReader? = null
        try {
            val inputStream = mContext.resources.assets.open(jsonName)
            inputReader = InputStreamReader(inputStream)
        } catch (jsonIOException: IOException) {
            // unreadable asset: return null
        }
        return inputReader
    }


    fun initData(mContext: Context){
        if (mListDate.isEmpty()) initJsonData(mContext)
        else  mListDateResult.postValue(true)
    }

}
