package com.branevan.xygz_page2_tab1

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataParseModel : ViewModel() {


    private val gson = Gson()
    companion object {
        private var mListDate : MutableList<ListInfoData> = mutableListOf()
    }
    val listDate: MutableList<ListInfoData>
        get() = mListDate

    val mListDateResult : MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private fun initJsonData(mContext: Context): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val inputStreamReader: InputStreamReader? = readJsonFile(mContext, "tab1data.json")
            val dateList : MutableList<ListInfoData> = inputStreamReader.use {
                gson.fromJson<MutableList<ListInfoData>>(
                    inputStreamReader,
                    object : TypeToken<MutableList<ListInfoData>>() {}.type
                )
            }
            if(dateList.isEmpty()){
                mListDateResult.postValue(false)
            }else{
                mListDate.addAll(dateList)
                mListDateResult.postValue(true)
            }
        }
    }

    /**
     * 读取Json文件，获取输入流
     */
    private fun readJsonFile(mContext: Context, jsonName: String): InputStreamReader? {
        return try {
            InputStreamReader(mContext.getResources().assets.open(jsonName))
        } catch (e: IOException) {
            null
        }
    }


    fun initData(mContext: Context) {
        if(listDate.isEmpty()){
            initJsonData(mContext)
        }else{
            mListDateResult.postValue(true)
        }
    }

}
