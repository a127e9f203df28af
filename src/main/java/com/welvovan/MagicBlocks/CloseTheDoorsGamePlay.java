/*
 * Runs one game scene of a 6-column by 7-row door puzzle: tapping a cell toggles the doors of its
 * up to four neighbours, and the level is won once every door is closed within the allowed number
 * of moves. LoadScene loads sounds, textures, sprites and four layers per cell, then LevelCreator
 * builds a board by applying stored or random presses to an all-closed grid and derives the move
 * limit from how many it used. Each frame Draw animates doors, checks for a win or a loss, eases
 * the bottom panel and end boards into place and counts up result digits. TouchDown routes taps to
 * end-board buttons, the panel or the grid. Progress lives in the shared Global instance, and
 * SaveData writes it to SharedPreferences after a win.
 */
package com.welvovan.MagicBlocks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import com.welvovan.iyanaactivity.IyanaActivity;

import framework.iyana.CreateTexture;
import framework.iyana.Director;
import framework.iyana.GetTexture;
import framework.iyana.Global;
import framework.iyana.ParticleEffects;
import framework.iyana.Scene;
import framework.iyana.SoundPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class CloseTheDoorsGamePlay extends Scene{
	/**
	 * LoadSound creates eight of these players. The three bgmusic players are played through
	 * PlayMusic, and the others through PlayEffect, which skips them while muted.
	 */
	private SoundPlayer sound1_1, sound1_2, sound1_3, sound2, sound3, sound5, sound6, sound7, sound8;
	/**
	 * The music player most recently handed to PlayMusic by Reset; Mute and UnMute act on the
	 * current pick.
	 */
	private SoundPlayer bgMusic;
	private boolean isMuted = false;
	/**
	 * Values behind the counting-up numbers on the level-up board. Each grows by 8% of its target
	 * per frame until clamped, and GameWon zeroes all five before a new board.
	 */
	private float progressScore = 0.0f;
	private float progressScore_moves = 0.0f;
	private float progressScore_level = 0.0f;
	private float progressScore_target_moves = 0.0f;
	private float progressScore_record_moves = 0.0f;
	/**
	 * showTheStars turns true when the score count-up reaches its value. showButtons then lets the
	 * level-up buttons slide in.
	 */
	private boolean showTheStars = false;
	private boolean showButtons = false;
	public boolean isFullyLoaded;
	private CreateTexture Instruction_Main;
	// Font
	private CreateTexture fontRendering;
	private GetTexture levelup_texture_0, objects_texture_0, objects2_texture_0, objects3_texture_0, font_texture_0, Instruction_texture_0, blocks_texture_0, popUp_texture_0 ;
	private Buttons  Buttons_facebook, Buttons_home, Buttons_restart, Buttons_nextLevel, OutOfMoves_Board, Level_Up_Board;
	private Object Pause_bg_hold;
	private CreateTexture  text_moves_main, text_level_main, text_bestMoves_main, text_target_moves, text_record_moves, text_your_score, text_level, text_moves ,
	Buttons_help_arrow, Buttons_hand, Buttons_home_bottom, lock_bg, Button_hint, Buttons_restart_bottom, Buttons_mute_bottom, Buttons_pause_bottom,  Pause_bg_arrowUp,
	Pause_bg_hold_down, Stars_base_1, Stars_base_2, Stars_base_3; 
	private Stars Stars_won_1, Stars_won_2, Stars_won_3; 
	/**
	 * menu_move_out is true while the bottom panel is pulled open. gameWon and gameLost mark which
	 * end board is up: gameLost stops the win check and gameWon stops the move-limit check.
	 */
	public boolean menu_move_out = false;
	public boolean gameWon = false;
	public boolean gameLost = false;
	/**
	 * Cursor for the win sweep in Draw, which lights one floor cell per frame, column by column
	 * and then row by row.
	 */
	private int floorLightUpCount = 0;
	private int floorLightUpCount_row = 0;
	/**
	 * moves_count counts grid taps, and target_moves_count counts the presses used to build the
	 * board. player_target_moves is the move limit derived from those presses, and
	 * record_moves_count is the best count shown after a win.
	 */
	private int moves_count, record_moves_count, target_moves_count, player_target_moves;
	private int displayHud_counter = 0;
	private int randomValue_obj = 0;
	/**
	 * FinalDisplayTile is the Blocks_Light frame used by the win sweep. DisplayHint_delay counts
	 * frames between hint steps, and DisplayHint_counter indexes Level_Array.
	 */
	private int FinalDisplayTile = 4, DisplayHint_counter = 0, DisplayHint_delay = 0;
	private boolean DisplayHint_flag = false;
	private ParticleEffects objParticleEffects;
	private int lock_bg_counter = 0;
	private int BLOCKS_NUM = 8;
	/**
	 * The 43 passes of the build loop in LoadScene fill the 42 cells of the grid; see the comment
	 * in that loop.
	 */
	private int HoldingBlocks_num = 43;
	/**
	 * Every grid array is indexed [row][column], with rows 0 to 6 and columns 0 to 5.
	 */
	private int ColumnNumber_total = 6;
	private int RowNumber_total = 7;
	/**
	 * Rows of {row, column} presses read from the level file. Level_Array_Count says how many rows
	 * are valid, and a count of 0 makes LevelCreator build a random board.
	 */
	private int[][] Level_Array;
	private int Level_Array_Count = 0;
	/**
	 * Four layers share each cell. Blocks_floor gives the position, Blocks_holder is the door that
	 * is tapped and toggled, Blocks_Light flashes over tapped cells and the win sweep, and
	 * Blocks_objects is kept on the floor cell at frame 40.
	 */
	private Blocks [][] Blocks_floor;
	private Blocks [][] Blocks_holder;
	private Blocks [][] Blocks_objects;
	private Blocks [][] Blocks_Light;
	private boolean GameWon = false;
	/**
	 * Draw clears this at the start of each frame and sets it again while any door animates, so
	 * CheckWinning waits until every door has come to rest.
	 */
	private boolean gameIsExecuting = false;
	/**
	 * Starts true and is cleared by each counted grid tap. CheckWinning returns early while it is
	 * true and sets it again after a win, so a board only counts as won once the player has moved.
	 */
	private boolean isReadyForNextGame = true;
	/**
	 * Set by ProcessForInitialBoard. The win and move-limit checks in Draw run only while it is
	 * true.
	 */
	private boolean startGame = false;
	private boolean isQuittingGame = false;
	/**
	 * transitionDown fades the shared splash overlay out after loading. While either flag is set,
	 * touches are ignored.
	 */
	private boolean transitionDown, transitionUp;
	/**
	 * Parsed level file, or null when it could not be read or parsed.
	 */
	private JSONObject jObj = null;
	/**
	 * sign_object_change holds a scratch random roll. The other two hold the door sprite offset
	 * and sheet choice for the current board.
	 */
	private int sign_object_change = 0;
	private int widthValue_object_change = 0;
	private int textureVariable_object_change =0;
	/**
	 * isFullyLoaded stays false until the end of LoadScene, and GameLoop, Draw and the touch
	 * handlers do nothing until then.
	 */
	public CloseTheDoorsGamePlay()
	{
		isFullyLoaded = false;
	}
	/**
	 * editor.clear() marks every key in this preferences file for removal before the star and
	 * record arrays are written back for indexes 0 to NUM_TOTAL_LEVELS-1. Level n is therefore
	 * stored under index n-1, the same way GameWon indexes the arrays. commit writes
	 * synchronously.
	 */
	public void SaveData() {
        SharedPreferences settings = Global.getInstance().currentActivity.getSharedPreferences("com.welvovan.MagicBlocks", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();		
		for(int i=0; i< Global.getInstance().NUM_TOTAL_LEVELS; i++)
		{
			editor.putInt("MB_StarWon" +i, Global.getInstance().StarWonPerLevel[i]);
			editor.putInt("MB_RecordMoves" +i, Global.getInstance().RecordMovesPerLevel[i]);
		}
		// Only raises unLockedLevel, and never past the last level. Winning an earlier level never
		// lowers it below a later one already unlocked.
		if(Global.getInstance().unLockedLevel <= Global.getInstance().currentLevel+1)
		{
			Global.getInstance().unLockedLevel = Math.min(Global.getInstance().currentLevel+1, Global.getInstance().NUM_TOTAL_LEVELS);
		}
		// The unlocked level gets its own key and is written after the raise above.
		editor.putInt("com.welvovan.MagicBlocks_key", Global.getInstance().unLockedLevel);
		editor.commit();
		editor.clear();
	}	
	/**
	 * Particles draw from the level-up sheet, so this must run after levelup_texture_0 is loaded
	 * and before Reset, which clears all particles.
	 */
	public void LoadParticleEffects()
	{
		objParticleEffects = new ParticleEffects(levelup_texture_0);
	}
	/**
	 * Updates and draws the live particles; Draw calls it once per frame, after the boards.
	 */
	public void DrawParticles()
	{
		objParticleEffects.updateParticle();
	}	
	/**
	 * RenderFont draws digit d with frame d+1 of this sprite. As with every sprite in this scene,
	 * DEVICE_TYPE 3 and above get the larger size.
	 */
	public void LoadFont() {
		fontRendering = new CreateTexture();
		fontRendering.BindTexture(font_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
		{
			fontRendering.SetSprite(50, 100, 0, 0, 160, 240);
			fontRendering.SetAnimSprite(5, 2, 10, 10);
		}
		else
		{
			fontRendering.SetSprite(34, 68, 0, 0, 160, 240);	
			fontRendering.SetAnimSprite(5, 2, 10, 10);
		}
		fontRendering.SetRegistrationPointCenter();
		fontRendering._visible = true;
	}	
	/**
	 * Each LoadScene creates a fresh set of players, which UnLoadSound later stops and unloads.
	 */
	public void LoadSound()
	{
		sound1_1 = new SoundPlayer(R.raw.bgmusic1);
		sound1_2 = new SoundPlayer(R.raw.bgmusic2);
		sound1_3 = new SoundPlayer(R.raw.bgmusic3);
		sound2 = new SoundPlayer(R.raw.camera);
		sound3 = new SoundPlayer(R.raw.gamewon);
		sound5 = new SoundPlayer(R.raw.failalert);
		sound6 = new SoundPlayer(R.raw.bell);
		sound7 = new SoundPlayer(R.raw.buttonclick);
	}
	public void UnLoadSound()
	{
		// Each player is stopped before any is unloaded; UnLoadScene calls this first.
		sound1_1.Stop();
		sound1_2.Stop();
		sound1_3.Stop();
		sound2.Stop();
		sound3.Stop();
		sound5.Stop();
		sound6.Stop();
		sound7.Stop();
		sound1_1.UnloadPlayer();
		sound1_2.UnloadPlayer();
		sound1_3.UnloadPlayer();
		sound2.UnloadPlayer();
		sound3.UnloadPlayer();
		sound5.UnloadPlayer();
		sound6.UnloadPlayer();
		sound7.UnloadPlayer();		
	}
	/**
	 * Muted, the music pauses and no effect plays; unmuted, the music that Reset started goes on.
	 */
	public void Mute()
	{
		isMuted = true;
		sound1_1.Stop();
		sound1_2.Stop();
		sound1_3.Stop();
	}
	public void UnMute()
	{
		isMuted = false;
		bgMusic.Play();
	}
	private void PlayMusic(SoundPlayer music)
	{
		// Looping is set before play, so the track repeats until the next Reset picks another.
		music.SetLooping(true);
		// Only one track plays: the one playing stops before the next starts.
		if(bgMusic != null)
			bgMusic.Stop();
		// bgMusic is updated even when muted, so UnMute starts the latest pick rather than an
		// older one.
		bgMusic = music;
		if(!isMuted)
			music.Play();
	}
	private void PlayEffect(SoundPlayer effect)
	{
		if(!isMuted)
			effect.Play();
	}
	/**
	 * Reads Levels/Level.json from the app assets. Any failure is only logged and leaves jObj
	 * null, which makes every level fall back to a random board.
	 */
	public void LoadJSONFile()
	{
		try {
			 jObj = new JSONObject(jsonToStringFromAssetFolder("Levels/Level.json",Global.getInstance().context));
		} catch (Exception e) {
			 Log.e("CLOSEDOORS", " "+e.toString());
		}		
	}
	/**
	 * Expects jObj.Node.Level<n>.id to hold a comma-separated string of integers, read two at a
	 * time as row and column. For "2,3,4,1" the loop stores {2,3} and {4,1} and leaves
	 * Level_Array_Count at 2. A missing node is logged and leaves the count at 0. A number that
	 * fails to parse keeps only the values added before it. Level_Array has 50 rows.
	 */
	public void LoadLevelFromJSON(int levelNum)
	{
		Log.d("CloseDoors", "****Loading Level******::  "+levelNum);
		ArrayList<Integer> newList = null;
		Level_Array_Count = 0;
		try {
			if(jObj != null)
			{
				JSONObject nodes = jObj.getJSONObject("Node");
                String myNode_Value = nodes.getJSONObject("Level"+levelNum).getString("id");
                ArrayList<String> myStrList = new ArrayList<String>(Arrays.asList(myNode_Value.split(",")));
                newList = new ArrayList<Integer>(myStrList.size());
                for (String number : myStrList)
                {
                	// Integer.valueOf rejects surrounding spaces, so the id string must be bare
                	// digits separated by commas.
                	newList.add(Integer.valueOf(number));
                }
			}
		} catch (Exception e) {
			Log.e("CLOSEDOORS", " "+e.toString());
		}
		if(newList != null)
		{
			// the list holds row,column pairs
			int j=0;
			Level_Array_Count = 0;
			// i advances by two per pair, once in the header and once in the body, while j counts
			// pairs.
			for(int i=0 ; i<newList.size(); i++)
			{
				Level_Array[j][0] = newList.get(i);
				Level_Array[j][1] = newList.get(i+1);				
				i++;
				j++;
				Level_Array_Count++;
			}
		}
	}
	/**
	 * Sizes the buffer from available(), fills it with one read and decodes the bytes with the
	 * platform default charset.
	 */
	public static String jsonToStringFromAssetFolder(String fileName, Context context) throws IOException {
		AssetManager manager = context.getAssets();
		InputStream file = manager.open(fileName);
		byte[] data = new byte[file.available()];
		file.read(data);
		file.close();
		return new String(data);
	}
	public void LoadJSONLevels()
	{
		 
	}
	/**
	 * Builds the scene in an order the code depends on. Sounds, the level file and textures come
	 * first, then particles and sprites, then the grid and the font. Reset, a skin roll and
	 * LevelCreator follow. isFullyLoaded is set last, so Draw, GameLoop and touches are held off
	 * until everything exists.
	 */
	@Override
	public void LoadScene() {
		floorLightUpCount = 0;
		floorLightUpCount_row = 0;
		gameWon = false;
		showTheStars = false;
		showButtons = false;
		// Starts the splash overlay fading out; touches wait until it is gone.
		transitionDown = true;
		transitionUp = false;
		startGame = false;
		menu_move_out = false;
		randomValue_obj = 0;
		displayHud_counter = 0;
		LoadSound();
		BLOCKS_NUM = 8;
		// A fresh 50-pair buffer for each scene load; LoadLevelFromJSON overwrites its front rows
		// for each level.
		Level_Array = new int[50][2];
		record_moves_count = 0;
		target_moves_count = 0;
		moves_count = 0;
		// The level file is parsed once per scene, and LevelCreator reads each level from jObj.
		LoadJSONFile();
		Log.d("InstructionScreen", "-- LoadScene -- ");
		objects3_texture_0 = new GetTexture();
		objects3_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath+"objects3.png");		
		
		objects2_texture_0 = new GetTexture();
		objects2_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath+"objects2.png");
		
		popUp_texture_0 = new GetTexture();
		popUp_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath+"popup.png");	
		
		Instruction_texture_0 = new GetTexture();
		Instruction_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath+"gamebg_1.png");		
		
		blocks_texture_0 = new GetTexture();
		blocks_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath+"blocks.png");	
		
		levelup_texture_0 = new GetTexture();
		levelup_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath+"levelup.png");
		
		font_texture_0 = new GetTexture();
		font_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath+"font1.png");		
		
		objects_texture_0 = new GetTexture();
		objects_texture_0.loadGLTextureInPath(Global.getInstance().GraphicPath+"gamebg_2.png");				
		
		LoadParticleEffects();
		Instruction_Main = new CreateTexture();
		Instruction_Main.BindTexture(Instruction_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Instruction_Main.SetSprite(640, 960, 0, 0, 160, 240);
		else
			Instruction_Main.SetSprite(480, 640, 0, 0, 160, 240);
		Instruction_Main.SetRegistrationPointCenter();
		
		
		lock_bg = new CreateTexture();
		lock_bg.BindTexture(popUp_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			lock_bg.SetSprite(300, 350, 0, 0, 160, 240);
		else
			lock_bg.SetSprite(240, 280, 0, 0, 160, 240);
		// lock_bg has three frames. Draw uses it, drawn almost transparent, as a short timer
		// between a win and the level-up board.
		lock_bg.SetAnimSprite(3, 1, lock_bg.rect.width * 0.5f, 3);
		lock_bg.SetRegistrationPointCenter();
		lock_bg._visible = false;
		lock_bg_counter = 0;
		
		// The level-up and out-of-moves boards start hidden. Draw reveals the first after a win,
		// and GameLost reveals the second.
		Level_Up_Board = new Buttons();
		Level_Up_Board.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Level_Up_Board.SetSprite(450, 666, 0, 0, 170, 280);
		else
			Level_Up_Board.SetSprite(362, 534, 0, 0, 170, 280);	
		Level_Up_Board.SetRegistrationPointCenter();
		Level_Up_Board._visible = false;
		
		
		OutOfMoves_Board = new Buttons();
		OutOfMoves_Board.BindTexture(popUp_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			OutOfMoves_Board.SetSprite(700, 500, 300, 0, 160, 280);
		else
			OutOfMoves_Board.SetSprite(560, 400, 0, 0, 160, 280);	
		OutOfMoves_Board.SetRegistrationPointCenter();
		OutOfMoves_Board.rotation = 90;
		OutOfMoves_Board._visible = false;
		
		
		// Stars_won_* are the earned stars that grow over the Stars_base_* slots. GameWon places
		// them on the slots and decides which ones animate.
		Stars_won_1 = new Stars();
		Stars_won_1.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Stars_won_1.SetSprite(106, 104, 600, 0, 240, 80);
		else
			Stars_won_1.SetSprite(86, 84, 480, 0, 240, 80);	
		Stars_won_1.SetRegistrationPointCenter();
		Stars_won_1._visible = false;
		
		Stars_won_2 = new Stars();
		Stars_won_2.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Stars_won_2.SetSprite(106, 104, 600, 0, 240, 80);
		else
			Stars_won_2.SetSprite(86, 84, 480, 0, 240, 80);	
		Stars_won_2.SetRegistrationPointCenter();
		Stars_won_2._visible = false;
		
		Stars_won_3 = new Stars();
		Stars_won_3.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Stars_won_3.SetSprite(106, 104, 600, 0, 240, 80);
		else
			Stars_won_3.SetSprite(86, 84, 480, 0, 240, 80);	
		Stars_won_3.SetRegistrationPointCenter();
		Stars_won_3._visible = false;		
		
		Stars_base_1 = new CreateTexture();
		Stars_base_1.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Stars_base_1.SetSprite(106, 104, 706, 0, 100, 74);
		else
			Stars_base_1.SetSprite(86, 84, 566, 0, 100, 74);	
		Stars_base_1.SetRegistrationPointCenter();		
		Stars_base_1._visible = false;
		
		Stars_base_2 = new CreateTexture();
		Stars_base_2.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Stars_base_2.SetSprite(106, 104, 706, 0, 160, 74);
		else
			Stars_base_2.SetSprite(86, 84, 566, 0, 160, 74);	
		Stars_base_2.SetRegistrationPointCenter();
		Stars_base_2._visible = false;
		
		Stars_base_3 = new CreateTexture();
		Stars_base_3.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Stars_base_3.SetSprite(106, 104, 706, 0, 220, 74);
		else
			Stars_base_3.SetSprite(86, 84, 566, 0, 220, 74);	
		Stars_base_3.SetRegistrationPointCenter();
		Stars_base_3._visible = false;		
		
		// Button_hint pulses over the next hinted cell. Its width also sets the frame step of
		// every Blocks_Light, so it must be built before the grid loop.
		Button_hint = new CreateTexture();
		Button_hint.BindTexture(blocks_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Button_hint.SetSprite(162, 162, 0, 200, 160, 240);
		else
			Button_hint.SetSprite(130, 130, 0, 200, 160, 240);			
		Button_hint.SetRegistrationPointCenter();		
		Button_hint.SetAnimSprite(6, 1, Button_hint.rect.width * 0.5f, 6);
		Button_hint.StartAnim();
		
		// These five labels only appear on the level-up board, where Draw stacks them and prints a
		// counting-up number beside each.
		text_level = new CreateTexture();
		text_level.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			text_level.SetSprite(250, 50, 560, 310, 160, 240);
		else
			text_level.SetSprite(200, 40, 450, 250, 160, 240);	
		text_level.SetRegistrationPointCenter();		
		text_level._visible = false;
		
		text_moves = new CreateTexture();
		text_moves.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			text_moves.SetSprite(250, 52, 560, 366, 160, 240);
		else
			text_moves.SetSprite(200, 44, 450, 292, 160, 240);	
		text_moves.SetRegistrationPointCenter();		
		text_moves._visible = false;
		
		text_target_moves = new CreateTexture();
		text_target_moves.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			text_target_moves.SetSprite(250, 44, 560, 434, 160, 240);
		else
			text_target_moves.SetSprite(200, 36, 450, 348, 160, 240);	
		text_target_moves.SetRegistrationPointCenter();		
		text_target_moves._visible = false;
		
		text_record_moves = new CreateTexture();
		text_record_moves.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			text_record_moves.SetSprite(250, 46, 560, 492, 160, 240);
		else
			text_record_moves.SetSprite(200, 38, 450, 396, 160, 240);	
		text_record_moves.SetRegistrationPointCenter();		
		text_record_moves._visible = false;
		
		text_your_score = new CreateTexture();
		text_your_score.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			text_your_score.SetSprite(250, 60, 560, 540, 160, 240);
		else
			text_your_score.SetSprite(200, 46, 450, 434, 160, 240);	
		text_your_score.SetRegistrationPointCenter();		
		text_your_score._visible = false;	

		// HUD labels shown during play; Draw prints the level number, the move count and the move
		// limit next to them.
		text_moves_main = new CreateTexture();
		text_moves_main.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			text_moves_main.SetSprite(250, 52, 560, 366, 140, 470);
		else
			text_moves_main.SetSprite(200, 44, 450, 294, 140, 470);	
		text_moves_main.SetRegistrationPointCenter();		
		text_moves_main._visible = true;		
		
		text_bestMoves_main = new CreateTexture();
		text_bestMoves_main.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			text_bestMoves_main.SetSprite(250, 44, 560, 434, 50, 470);
		else
			text_bestMoves_main.SetSprite(200, 36, 450, 348, 50, 470);	
		text_bestMoves_main.SetRegistrationPointCenter();		
		text_bestMoves_main._visible = true;		
		
		text_level_main = new CreateTexture();
		text_level_main.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			text_level_main.SetSprite(250, 50, 560, 310, 160, 470);
		else
			text_level_main.SetSprite(200, 40, 450, 250, 160, 470);	
		text_level_main.SetRegistrationPointCenter();		
		text_level_main._visible = true;
		
		// Reset, called later in LoadScene, moves these labels to x 220, 50 and 134.
		text_moves_main.SetPosition(230, 470);
		text_bestMoves_main.SetPosition(50, 470);
		text_level_main.SetPosition(140, 470);
		
		// The bottom panel keeps its starting point as initialPosition. finalPosition is the
		// pulled-open target, offset from its universal y by half its scaled height and converted
		// back through DipY. Draw eases point.y between the two.
		Pause_bg_hold = new Object();
		Pause_bg_hold.BindTexture(popUp_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Pause_bg_hold.SetSprite(640, 274, 0, 520, 160, 6);	
		else
			Pause_bg_hold.SetSprite(480, 188, 0, 540, 160, 6);		
		Pause_bg_hold.SetRegistrationPointCenter();
		Pause_bg_hold.ButtonModeEnable();
		Pause_bg_hold.initialPositionX = Pause_bg_hold.point.x;
		Pause_bg_hold.initialPositionY = Pause_bg_hold.point.y;
		Pause_bg_hold.finalPositionX = Pause_bg_hold.point.x;
		Pause_bg_hold.finalPositionY = (Pause_bg_hold.universalPoint.y + Pause_bg_hold.rect.height * Pause_bg_hold.GetYScale() * 0.5f) / Global.getInstance().DipY;
		Pause_bg_hold._visible = true;
		Pause_bg_hold.ButtonModeEnable();
		
		Pause_bg_hold_down= new CreateTexture();
		Pause_bg_hold_down.BindTexture(popUp_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Pause_bg_hold_down.SetSprite(640, 226, 0, 798, 160, -6);	
		else
			Pause_bg_hold_down.SetSprite(480, 180, 0, 742, 160, -6);		
		Pause_bg_hold_down.SetRegistrationPointCenter();
		Pause_bg_hold_down.ButtonModeEnable();
		Pause_bg_hold_down._visible = true;
		Pause_bg_hold_down.ButtonModeEnable();
		
		// The arrow tab sits on the panel. Draw moves it with the panel every frame and switches
		// its rotation between 0 and -180 with the panel state.
		Pause_bg_arrowUp = new CreateTexture();
		Pause_bg_arrowUp.BindTexture(popUp_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Pause_bg_arrowUp.SetSprite(92, 30, 0, 488, 160, 380);
		else
			Pause_bg_arrowUp.SetSprite(92, 22, 0, 518, 160, 380);				
		Pause_bg_arrowUp.rotation = -180;
		Pause_bg_arrowUp.SetRegistrationPointCenter();
		Pause_bg_arrowUp.ButtonModeEnable();
		Pause_bg_arrowUp._visible = true;	
		
		// All end-board buttons share one sheet and differ only by frame: 3 is next, 4 restart, 5
		// home and 6 Buttons_facebook. The bottom bar reuses frames 1, 5, 4 and 7, and TouchDown
		// swaps the mute button between 7 and 8.
		Buttons_nextLevel = new Buttons();
		Buttons_nextLevel.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Buttons_nextLevel.SetSprite(138, 122, 0, 730, 232, 80);
		else
			Buttons_nextLevel.SetSprite(110, 98, 0, 584, 232, 80);		
		Buttons_nextLevel.SetRegistrationPointCenter();	
		Buttons_nextLevel.SetAnimSprite(5, 2, 20, 10);	
		Buttons_nextLevel.SetFrame(3);	
		Buttons_nextLevel.ButtonModeEnable();	
		Buttons_nextLevel._visible = false;
		
		Buttons_restart = new Buttons();
		Buttons_restart.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Buttons_restart.SetSprite(138, 122, 0, 730, 178, 80);
		else
			Buttons_restart.SetSprite(110, 98, 0, 584, 178, 80);	
		Buttons_restart.SetRegistrationPointCenter();
		Buttons_restart.SetAnimSprite(5, 2, 20, 10);
		Buttons_restart.SetFrame(4);		
		Buttons_restart.ButtonModeEnable();
		Buttons_restart._visible = false;
		
		Buttons_home = new Buttons();
		Buttons_home.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Buttons_home.SetSprite(138, 122, 0, 730, 124, 80);	
		else
			Buttons_home.SetSprite(110, 98, 0, 584, 124, 80);			
		Buttons_home.SetRegistrationPointCenter();
		Buttons_home.SetAnimSprite(5, 2, 20, 10);
		Buttons_home.SetFrame(5);		
		Buttons_home.ButtonModeEnable();
		Buttons_home._visible = false;	
		
		Buttons_facebook = new Buttons();
		Buttons_facebook.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Buttons_facebook.SetSprite(138, 122, 0, 730, 72, 80);	
		else
			Buttons_facebook.SetSprite(110, 98, 0, 584, 72, 80);			
		Buttons_facebook.SetRegistrationPointCenter();
		Buttons_facebook.SetAnimSprite(5, 2, 20, 10);
		Buttons_facebook.SetFrame(6);		
		Buttons_facebook.ButtonModeEnable();
		Buttons_facebook._visible = false;		
		
		Buttons_pause_bottom = new CreateTexture();
		Buttons_pause_bottom.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Buttons_pause_bottom.SetSprite(138, 122, 0, 730, 55, 400);	
		else
			Buttons_pause_bottom.SetSprite(110, 98, 0, 584, 55, 400);	
		Buttons_pause_bottom.SetRegistrationPointCenter();
		Buttons_pause_bottom.SetAnimSprite(5, 2, 20, 10);
		Buttons_pause_bottom.SetFrame(1);		
		Buttons_pause_bottom.ButtonModeEnable();
		Buttons_pause_bottom._visible = true;	
		
		Buttons_home_bottom = new CreateTexture();
		Buttons_home_bottom.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Buttons_home_bottom.SetSprite(138, 122, 0, 730, 125, 400);	
		else
			Buttons_home_bottom.SetSprite(110, 98, 0, 584, 125, 400);				
		Buttons_home_bottom.SetRegistrationPointCenter();
		Buttons_home_bottom.SetAnimSprite(5, 2, 20, 10);
		Buttons_home_bottom.SetFrame(5);		
		Buttons_home_bottom.ButtonModeEnable();
		Buttons_home_bottom._visible = true;
		
		Buttons_restart_bottom= new CreateTexture();
		Buttons_restart_bottom.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Buttons_restart_bottom.SetSprite(138, 122, 0, 730, 195, 400);	
		else
			Buttons_restart_bottom.SetSprite(110, 98, 0, 584, 195, 400);	
		Buttons_restart_bottom.SetRegistrationPointCenter();
		Buttons_restart_bottom.SetAnimSprite(5, 2, 10, 10);
		Buttons_restart_bottom.SetFrame(4);		
		Buttons_restart_bottom.ButtonModeEnable();
		Buttons_restart_bottom._visible = true;		
		
		Buttons_mute_bottom= new CreateTexture();
		Buttons_mute_bottom.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Buttons_mute_bottom.SetSprite(138, 122, 0, 730, 265, 400);	
		else
			Buttons_mute_bottom.SetSprite(110, 98, 0, 584, 265, 400);			
		Buttons_mute_bottom.SetRegistrationPointCenter();
		Buttons_mute_bottom.SetAnimSprite(5, 2, 20, 10);
		Buttons_mute_bottom.SetFrame(7);		
		Buttons_mute_bottom.ButtonModeEnable();
		Buttons_mute_bottom._visible = true;	
		
		// The hint hand rotates around the registration point set here, and DisplayHint eases it
		// toward Button_hint.
		Buttons_hand = new CreateTexture();
		Buttons_hand.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Buttons_hand.SetSprite(84, 130, 850, 324, 100, 300);	
		else
			Buttons_hand.SetSprite(68, 106, 680, 260, 100, 300);	
		Buttons_hand.PutRegistrationPoint(-Buttons_hand.rect.width/2, -Buttons_hand.rect.height);
		Buttons_hand._visible = true;
		Buttons_hand.rotation = 30;
		
		// Buttons_help_arrow is drawn only on level 2, next to the panel tab.
		Buttons_help_arrow = new CreateTexture();
		Buttons_help_arrow.BindTexture(levelup_texture_0);
		if(Global.getInstance().DEVICE_TYPE >= 3)
			Buttons_help_arrow.SetSprite(42, 72, 900, 500, 100, 300);	
		else
			Buttons_help_arrow.SetSprite(36, 58, 720, 400, 100, 300);
		Buttons_help_arrow.SetRegistrationPointCenter();
		Buttons_help_arrow._visible = true;
		Blocks_floor= new Blocks[RowNumber_total][ColumnNumber_total];								
		Blocks_holder= new Blocks[RowNumber_total][ColumnNumber_total];
		Blocks_objects= new Blocks[RowNumber_total][ColumnNumber_total];
		Blocks_Light= new Blocks[RowNumber_total][ColumnNumber_total];
		
		// A cell centre is the origin plus the column and row times the pitch. Smaller devices use
		// a 54 by 58 pitch from (25,108), and DEVICE_TYPE 3 and up use 50 by 50 from (35,130). Row
		// 2, column 3 on a small device lands at (187, 224).
		float placeHolder_y =108; 
		float placeHolder_x = 25;
		int rowNum = 0;
		int colNum = 0;
		if(Global.getInstance().DEVICE_TYPE >= 3)
		{
			placeHolder_x = 35; 
			placeHolder_y = 130;			   
		}
		// the cell is advanced after each block, so the first two passes share cell 0,0
		for(int i=0; i<  HoldingBlocks_num; i++)
		{
			Blocks_floor[rowNum][colNum] = new Blocks();
			Blocks_floor[rowNum][colNum].BindTexture(blocks_texture_0);
			if(Global.getInstance().DEVICE_TYPE >= 3)
			{
				Blocks_floor[rowNum][colNum].SetSprite(100, 100, 0, 0, 160, 240);
				Blocks_floor[rowNum][colNum].SetRegistrationPointCenter();
				Blocks_floor[rowNum][colNum].SetPosition(placeHolder_x + (colNum * 50), placeHolder_y + (rowNum * 50));
			}
			else
			{
				Blocks_floor[rowNum][colNum].SetSprite(80, 80, 0, 0, 160, 240);
				Blocks_floor[rowNum][colNum].SetRegistrationPointCenter();
				Blocks_floor[rowNum][colNum].SetPosition(placeHolder_x + (colNum * 54), placeHolder_y + (rowNum * 58));
			}
			
			Blocks_holder[rowNum][colNum] = new Blocks();
			Blocks_holder[rowNum][colNum].BindTexture(objects2_texture_0);
			if(Global.getInstance().DEVICE_TYPE >= 3)
				Blocks_holder[rowNum][colNum].SetSprite(100, 100, 0, 400, 160, 240);
			else
				Blocks_holder[rowNum][colNum].SetSprite(80, 80, 0, 320, 160, 240);						
			// Door sheet with 39 frames. The code treats 1 to 20 as closing, ending on the closed
			// frame 20, and 21 to 39 as opening, ending on the open frame 39.
			Blocks_holder[rowNum][colNum].SetAnimSprite(10, 4, Blocks_holder[rowNum][colNum].rect.width, 39);					
			Blocks_holder[rowNum][colNum].SetRegistrationPointCenter();
			Blocks_holder[rowNum][colNum].ButtonModeEnable();
			Blocks_holder[rowNum][colNum].rowNum = rowNum;
			Blocks_holder[rowNum][colNum].colNum = colNum;
			// Because cell 0,0 is filled on passes 0 and 1, index ends up as row*6+column+1: the
			// holder at 0,0 has index 1 and the one at 6,5 has index 42.
			Blocks_holder[rowNum][colNum].index = i;
			
			Blocks_objects[rowNum][colNum] = new Blocks();
			Blocks_objects[rowNum][colNum].BindTexture(objects3_texture_0);
			if(Global.getInstance().DEVICE_TYPE >= 3)
				Blocks_objects[rowNum][colNum].SetSprite(100, 100, 0, 0, 160, 240);
			else
				Blocks_objects[rowNum][colNum].SetSprite(80, 80, 0, 0, 160, 240);						
			Blocks_objects[rowNum][colNum].SetAnimSprite(10, 4, Blocks_holder[rowNum][colNum].rect.width * 1.5f, 40);
			Blocks_objects[rowNum][colNum].SetFrame(40);
			Blocks_objects[rowNum][colNum].SetRegistrationPointCenter();
			
			Blocks_Light[rowNum][colNum] = new Blocks();
			Blocks_Light[rowNum][colNum].BindTexture(blocks_texture_0);
			if(Global.getInstance().DEVICE_TYPE >= 3)
				Blocks_Light[rowNum][colNum].SetSprite(162, 162, 0, 200, 160, 240);	
			else
				Blocks_Light[rowNum][colNum].SetSprite(130, 130, 0, 200, 160, 240);						
			Blocks_Light[rowNum][colNum].SetAnimSprite(6, 4, Button_hint.rect.width * 0.5f, 24);
			Blocks_Light[rowNum][colNum].SetFrame(4);
			Blocks_Light[rowNum][colNum].SetRegistrationPointCenter();
			Blocks_Light[rowNum][colNum]._visible = false;
			
			// Example: pass 6 fills cell 0,5, then colNum wraps to 0 and rowNum steps to 1, so
			// pass 7 fills 1,0. Pass 42 fills 6,5 and the loop ends.
			colNum = (i % ColumnNumber_total);
			if(colNum == 0 && i!=0)
				rowNum++;						
		}  			 
		// Reset needs the sounds, sprites and particle system made above, and LevelCreator needs
		// the finished grid.
		LoadFont();		
		Reset();	
		randomValue_obj =  (int) Math.round(Math.random() * 9); 
		
		// Levels 1 and 3 show the pressing hint.
		if(Global.getInstance().currentLevel == 1 || Global.getInstance().currentLevel == 3 )
			DisplayHint_flag = true;
		
		sign_object_change = 0; 
		widthValue_object_change = 0;
		textureVariable_object_change =0; 
		// round(random*4) is 0 or 1 with a chance of 0.375, so each of the two skin choices below
		// is switched on for about three boards in eight.
		sign_object_change = (int) Math.round(Math.random() * 4); 
		if(sign_object_change < 2)
			widthValue_object_change = 4; 
		sign_object_change = (int) Math.round(Math.random() * 4); 
		if(sign_object_change < 2)
			textureVariable_object_change = 1;
		LevelCreator(Global.getInstance().currentLevel);
		// Only from here on do Draw, GameLoop and touches act.
		isFullyLoaded = true;
		super.LoadScene();
	}
	/**
	 * Puts every door at rest on frame 20, the closed frame, with isOpen false.
	 */
	public void ClearField()
	{
		for(int i=0; i<  RowNumber_total; i++)
		{
			for(int  j=0; j<  ColumnNumber_total; j++)
			{
				Blocks_holder[i][j].SetFrame(20);
				Blocks_holder[i][j].isOpen = false;;
			}
		}	
	}
	/**
	 * One shared font sprite is rescaled, moved, set to a frame and drawn at once, so each digit
	 * is on screen before the next call changes the sprite.
	 */
	public void  RenderFont(int num, float x, float y, float xScale_value, float yScale_value, float alpha)
	{
		fontRendering.ScaleFactor(xScale_value, yScale_value);
		fontRendering.SetPosition(x, y);
		fontRendering.SetFrame(num);
		fontRendering.alpha = alpha;
		fontRendering.draw();
	}
	/**
	 * Counts the doors with isOpen false over all 42 cells, and only a full count wins. Returns
	 * early while doors animate or before a counted tap has cleared isReadyForNextGame.
	 */
	public void CheckWinning()
	{
		if(isReadyForNextGame == true || gameIsExecuting == true) return;
		
		
		
		int isOpenAvailable = 0;
		for(int i=0; i< RowNumber_total; i++)
		{
			for(int j=0; j<  ColumnNumber_total; j++)
			{
				if(Blocks_holder[i][j].isOpen== false)
				{
					isOpenAvailable++;
				}
			}
		}
		// won once every door is closed
		if(isOpenAvailable >= ( RowNumber_total*  ColumnNumber_total))
		{
				if(isOpenAvailable != 0)
					PlayEffect(sound3);
    			GameWon();	
				isReadyForNextGame = true;
		}
	}
	/**
	 * The next-level path raises currentLevel and rolls the door skin again, while
	 * LoadCurrentLevel keeps the current skin. Reset also runs inside LevelCreator, and each run
	 * rolls a new music track, so the last roll is the one that plays.
	 */
	public void LoadNextLevel()
	{
		Reset();
		// After the last level, Next plays the last level again.
		if(Global.getInstance().currentLevel < Global.getInstance().NUM_TOTAL_LEVELS)
			Global.getInstance().currentLevel++;
		randomValue_obj =  (int) Math.round(Math.random() * 9);
		
		if(Global.getInstance().currentLevel == 1 || Global.getInstance().currentLevel == 3 )
			DisplayHint_flag = true;
		
		sign_object_change = 0; 
		widthValue_object_change = 0;
		textureVariable_object_change =0; 
		sign_object_change = (int) Math.round(Math.random() * 4); 
		if(sign_object_change < 2)
			widthValue_object_change = 4; 
		sign_object_change = (int) Math.round(Math.random() * 4); 
		if(sign_object_change < 2)
			textureVariable_object_change = 1;		
		LevelCreator(Global.getInstance().currentLevel);
	}
	/**
	 * The restart path keeps the same level and skin. LevelCreator rebuilds the board, so a level
	 * without a stored layout gets a new random one.
	 */
	public void LoadCurrentLevel()
	{
		Reset();
		if(Global.getInstance().currentLevel == 1 || Global.getInstance().currentLevel == 3 )
			DisplayHint_flag = true;
		LevelCreator(Global.getInstance().currentLevel);
	}
	public void  Reset()
	{
		// round(r*3) gives 0 and 3 half as often as 1 and 2. Because 2 and 3 both play the third
		// track, that track plays half the time. Every Reset starts one looping track in place of
		// the one playing.
		int bgMusicNum = (int) Math.round(Math.random() * 3);
		Log.d("Debug ", " Reset**** "+ bgMusicNum);
		
		if(bgMusicNum == 0)
		{
			PlayMusic(sound1_1);
		}
		else if(bgMusicNum == 1)
		{
			PlayMusic(sound1_2);
		}
		else if(bgMusicNum == 2)
		{
			PlayMusic(sound1_3);
		}
		else
		{
			PlayMusic(sound1_3);
		}

		// Returns the HUD labels, panel, end boards and counters to their start-of-level state.
		// Door states are left alone; ClearField and LevelCreator handle those.
		floorLightUpCount = 0;
		floorLightUpCount_row = 0;
		text_moves_main.SetPosition(220, 470);
		text_bestMoves_main.SetPosition(50, 470);
		text_level_main.SetPosition(134, 470); 
		text_moves_main._visible = true;
		text_bestMoves_main._visible = true;
		text_level_main._visible = true;
		gameLost = false;
		gameWon = false;
		menu_move_out = false;
		Pause_bg_hold.point.y = Pause_bg_hold.initialPositionY;
		Pause_bg_hold.point.x = Pause_bg_hold.initialPositionX;
		text_level_main.alpha = 1.0f;
		displayHud_counter = 0;
		// lock_bg waits off to the right at x 480 and slides to 160 after a win.
		lock_bg.point.x = 480;
		lock_bg._visible = false;
		lock_bg.SetFrame(1);
		lock_bg.StopAnim();
		lock_bg_counter = 0;
		showTheStars = false;
		showButtons = false;
		objParticleEffects.DestroyAllParticle();
		moves_count = 0;
		progressScore_record_moves = 0.0f;
		progressScore_target_moves = 0.0f;
		progressScore_moves = 0.0f;
		progressScore_level= 0.0f;
		record_moves_count = 0;
		target_moves_count = 0;
		moves_count = 0;
		OutOfMoves_Board.reset();
		OutOfMoves_Board._visible = false;
		Level_Up_Board.reset();
		Level_Up_Board._visible = false;
		Buttons_nextLevel._visible = false;
		Buttons_restart._visible = false;
		Buttons_home._visible = false;
		Buttons_facebook._visible = false;

		Stars_base_1._visible = false;
		Stars_base_2._visible = false;
		Stars_base_3._visible = false;
		Stars_won_1._visible = false;
		Stars_won_2._visible = false;
		Stars_won_3._visible = false;
		
		text_level._visible = false;
		text_moves._visible = false;
		text_target_moves._visible = false;
		text_record_moves._visible = false;
	    text_your_score._visible = false;
	}
	/**
	 * Plays the fail sound, hides the HUD level label and raises the out-of-moves board. The moves
	 * and limit labels stay visible, and Draw eases them onto the board. The interstitial request
	 * goes to the shared handler only when ShowSlidingInterstial returns false.
	 */
	public void GameLost()
	{
		PlayEffect(sound5);
		menu_move_out = false;
		text_level_main._visible = false;
		gameLost = true;
		Buttons_nextLevel.reset();
		Buttons_restart.reset();
		Buttons_home.reset();
		Buttons_facebook.reset();
		
		// Only restart, home and share are placed and drawn on the out-of-moves board, so only
		// they become visible.
		Buttons_nextLevel._visible = false;
		Buttons_restart._visible = true;
		Buttons_home._visible = true;
		Buttons_facebook._visible = true;

		OutOfMoves_Board.reset();
		OutOfMoves_Board.readyToGo = true;
		OutOfMoves_Board.Multiply(1.14f);
		OutOfMoves_Board.BounceFactor(1.35f);
		OutOfMoves_Board._visible = true;
		if(!IyanaActivity.ShowSlidingInterstial()){
	           Global.getInstance().handlerShowInterstitial.sendEmptyMessage(0);
	        }
	}
	/**
	 * Stops play, scores the run and updates the saved record and stars for this level. It then
	 * arms the end sequence: lock_bg starts the timer in Draw that reveals the level-up board, the
	 * stars wait for that board, and the floor sweep begins.
	 */
	public void GameWon()
	{
		menu_move_out = false;		
		Pause_bg_hold.point.y = Pause_bg_hold.initialPositionY;
		Pause_bg_hold.point.x = Pause_bg_hold.initialPositionX;		
		DisplayHint_flag = false;
		progressScore_record_moves = 0.0f;
		progressScore_target_moves = 0.0f;
		progressScore_level= 0.0f;
		progressScore_moves = 0.0f;
		progressScore = 0.0f;
		showTheStars = false;
		showButtons = false;
		// One star is lost for every two moves over target_moves_count, truncated. With a target
		// of 8, 8 moves give 3 stars, 9 give 2.5 and so 2, 10 give 2, and 14 give 0. Fewer moves
		// than the target can exceed 3, which still lights all three stars.
		int starsAvailable = (int) (3 - (moves_count - target_moves_count) * 0.5);
		if(starsAvailable <0)
			starsAvailable = 0;
		record_moves_count = moves_count;
		
		// A stored record of 0 means none yet. Otherwise the lower of the stored record and this
		// run is kept and shown: a stored 12 against a run of 9 saves 9, and a stored 7 keeps 7.
		if(Global.getInstance().RecordMovesPerLevel[Global.getInstance().currentLevel-1] == 0)
			record_moves_count = moves_count;
		else
		{
			if(Global.getInstance().RecordMovesPerLevel[Global.getInstance().currentLevel-1] < moves_count)
				record_moves_count = Global.getInstance().RecordMovesPerLevel[Global.getInstance().currentLevel-1];
			else
				record_moves_count = moves_count;
		}			
		Global.getInstance().RecordMovesPerLevel[Global.getInstance().currentLevel-1] = record_moves_count;
		
		// A replay keeps the higher of the saved stars and this run's.
		if(Global.getInstance().StarWonPerLevel[Global.getInstance().currentLevel-1] == 0)
			Global.getInstance().StarWonPerLevel[Global.getInstance().currentLevel-1] = starsAvailable;
		else if(Global.getInstance().StarWonPerLevel[Global.getInstance().currentLevel-1] < starsAvailable)
		{
			Global.getInstance().StarWonPerLevel[Global.getInstance().currentLevel-1] = starsAvailable;	
		}
		startGame = false;
		Log.d("GameWon", "Calling game won**");
		lock_bg._visible = true;
		// round(random*3)*6+4 picks Blocks_Light frame 4, 10, 16 or 22 for the floor sweep.
		FinalDisplayTile = (int) Math.round(Math.random() * 3) *6 + 4;
		gameWon = true;
		
		// Star slots are offset from the level-up board's universal y by 20% of its scaled height
		// and converted back through DipY.
		Stars_base_1.point.y = ( Level_Up_Board.universalPoint.y - Level_Up_Board.rect.height * Global.getInstance().DEVICE_SCALE_H * Level_Up_Board.GetYScale()* 0.20f ) / Global.getInstance().DipY;
		Stars_base_2.point.y = ( Level_Up_Board.universalPoint.y - Level_Up_Board.rect.height * Global.getInstance().DEVICE_SCALE_H * Level_Up_Board.GetYScale()* 0.20f ) / Global.getInstance().DipY;
		Stars_base_3.point.y = ( Level_Up_Board.universalPoint.y - Level_Up_Board.rect.height * Global.getInstance().DEVICE_SCALE_H * Level_Up_Board.GetYScale()* 0.20f ) / Global.getInstance().DipY;

		Buttons_nextLevel.reset();
		Buttons_restart.reset();
		Buttons_home.reset();
		Buttons_facebook.reset();
		Buttons_nextLevel._visible = true;
		Buttons_restart._visible = true;
		Buttons_home._visible = true;
		Buttons_facebook._visible = true;

		Stars_base_1._visible = true;
		Stars_base_2._visible = true;
		Stars_base_3._visible = true;
		// Earned stars start at zero scale and grow from their slots in Draw.
		Stars_won_1.SetScaleX(0);
		Stars_won_1.SetScaleY(0);
		Stars_won_2.SetScaleX(0);
		Stars_won_2.SetScaleY(0);
		Stars_won_3.SetScaleX(0);
		Stars_won_3.SetScaleY(0);
		Stars_won_1.reset();
		Stars_won_2.reset();
		Stars_won_3.reset();
		Stars_won_1.point.x = Stars_base_1.point.x;
		Stars_won_2.point.x = Stars_base_2.point.x;
		Stars_won_3.point.x = Stars_base_3.point.x;
		Stars_won_1.point.y = Stars_base_1.point.y;
		Stars_won_2.point.y = Stars_base_2.point.y;
		Stars_won_3.point.y = Stars_base_3.point.y;		
		
		// Only the first star starts animating. Draw starts the second and third once the previous
		// star finishes, as long as they are active.
		if(starsAvailable >= 1)
		{
			Stars_won_1._visible = true;
			Stars_won_1.isActive = true;
			Stars_won_1.readyToGo = true;
		}
		if(starsAvailable >= 2)
		{
		    Stars_won_2.isActive = true;
		}
		if(starsAvailable >= 3)
		{
			Stars_won_3.isActive = true;
		}			
		
		text_level._visible = true;
		text_moves._visible = true;
		text_target_moves._visible = true;
		text_record_moves._visible = true;
	    text_your_score._visible = true;  
	    
		// Saving last writes the updated record and star arrays together with the raised unlock.
		SaveData();
	}
	/**
	 * Builds a board by pressing cells on an all-closed grid, where each press toggles the same
	 * neighbours a move would. Toggles cancel in pairs, so pressing the same cells again closes
	 * every door, and the hint replays those presses. Stored layouts come from Level_Array; with
	 * none, cells are picked at random.
	 */
	public void LevelCreator(int LevelNum)
	{
			startGame = false;
			Reset();
			ClearField();
			
			LoadLevelFromJSON(LevelNum);
			// numNeeded ranges from 0 to 40, and the scan stops once that many cells have been
			// pressed. With 0, the first picked cell is still pressed before the check ends the
			// scan.
			int numNeeded = (int) Math.round(Math.random() * 40);
			int numAvailable = 0;
			Log.d("Checking Solvable", numNeeded + "***********"+ numNeeded);
			
		    for(int  j=0; j<RowNumber_total; j++)
		    {
		    	for(int  i=0; i< ColumnNumber_total; i++)
		    	{
						
					// The skin roll picks the door sheet, and SetCamera gets an offset of 0 or 4
					// tile sizes from widthValue_object_change.
					if(textureVariable_object_change == 1)
					Blocks_holder[j][i].BindTexture(objects2_texture_0);
				    else
				    	Blocks_holder[j][i].BindTexture(objects3_texture_0);
					
				    if(Global.getInstance().DEVICE_TYPE >= 3)
				    	Blocks_holder[j][i].SetCamera(100, 100, 0 , widthValue_object_change * 100);
				    else
				    	Blocks_holder[j][i].SetCamera(80, 80, 0 , widthValue_object_change * 80);				    		
		    	}
		    }
			
			if(Level_Array_Count == 0)
			{
				 // no stored layout: build a random one
				 for(int  j=0; j<RowNumber_total; j++)
			 	 {
			 		 for(int  i=0; i< ColumnNumber_total; i++)
			 		 {
			 			// round(random*12) > 5 picks a cell with a chance of 6.5/12, about 54%.
			 			if(Math.round(Math.random() * 12) > 5)
						{
			 				ProcessBlockForInitialBoard(Blocks_holder[j][i]);
							Log.d("Checking Solvable", Blocks_holder[j][i].rowNum + "," + Blocks_holder[j][i].colNum);
							numAvailable++;
							if(numAvailable >= numNeeded)
							{
								ProcessForInitialBoard();
								return;	
							}
						}
			 		 }
			 	 }		
				 // If no cell was picked, the board is built again from the start with new rolls.
				 if(numAvailable == 0)
				 {
					 	if(Global.getInstance().currentLevel == 1 || Global.getInstance().currentLevel == 3 )
							DisplayHint_flag = true;
					 	LevelCreator(Global.getInstance().currentLevel);
				 }
			}
			else
			{
				// Stored presses are applied in file order. Order does not change the final
				// states, since each press only toggles.
				for(int k =0 ; k<Level_Array_Count; k++)
				{
					int rowNum = Level_Array[k][0];
					int columnNum = Level_Array[k][1];
					ProcessBlockForInitialBoard(Blocks_holder[rowNum][columnNum]);
				}
				// The camera sound plays only for stored layouts.
				PlayEffect(sound2);
			}
			// Also reached after a random scan that picked fewer than numNeeded cells, and after
			// the rebuild above returns.
			ProcessForInitialBoard();
	}
	/**
	 * Moves to the next stored press every 20 frames and wraps at Level_Array_Count. The hand
	 * closes half its distance to Button_hint each frame: going from x 100 toward 200 it passes
	 * 150, 175 and 187.5. The flag is cleared by the first counted tap or by a win.
	 */
	public void DisplayHint()
	{
		if(DisplayHint_flag)
		{
			DisplayHint_delay++;
			if(DisplayHint_delay >= 20)
			{
				DisplayHint_delay = 0;
				DisplayHint_counter++;
			}
			if(DisplayHint_counter >= Level_Array_Count)
				DisplayHint_counter = 0;
			int rowNum = Level_Array[DisplayHint_counter][0];
			int columnNum = Level_Array[DisplayHint_counter][1];
			Button_hint.point.x = Blocks_holder[rowNum][columnNum].point.x;
			Button_hint.point.y = Blocks_holder[rowNum][columnNum].point.y;
			Buttons_hand.point.x = Button_hint.point.x - (Button_hint.point.x - Buttons_hand.point.x) * 0.5f;
			Buttons_hand.point.y = Button_hint.point.y - (Button_hint.point.y - Buttons_hand.point.y) * 0.5f;
			Button_hint.draw();
			Buttons_hand.draw();
		}
	}
	/**
	 * Puts the built states on screen. Open doors replay the opening frames 21 to 39, where Draw
	 * stops them, and closed doors rest on frame 20. Setting startGame enables the win and
	 * move-limit checks.
	 */
	public void ProcessForInitialBoard() 
	{	
		gameIsExecuting = true;
		for(int i=0; i<RowNumber_total; i++)
		{
			for(int  j=0; j< ColumnNumber_total; j++)
			{
				if(Blocks_holder[i][j].isOpen)
				{
					Blocks_holder[i][j].StartAnim();
					Blocks_holder[i][j].SetFrame(21);
					Blocks_holder[i][j].LoopAnimationBtw(21, 39);
					Blocks_holder[i][j].StartLooping();				
				}
				else
				{
					Blocks_holder[i][j].SetFrame(20);
				}
			}
		}
		startGame = true;
	}
	/**
	 * Board-building press: toggles up to four neighbours without animation, counts the press and
	 * recomputes the limit. Levels 1 to 4 allow exactly the presses, 5 to 29 twice as many, 30 to
	 * 49 round(2.34x) and 50 up round(2.7x). Level 35 with 6 presses allows round(14.04) = 14
	 * moves. Edge cells have fewer neighbours, and the pressed cell itself is not toggled.
	 */
	public void ProcessBlockForInitialBoard(Blocks obj)
	{
		int leftNum = obj.colNum-1;
		int rightNum = obj.colNum+1;
		int topNum = obj.rowNum+1;
		int downNum = obj.rowNum-1;
		gameIsExecuting = true;
		startGame = false;
			target_moves_count++;
			if(Global.getInstance().currentLevel > 4 && Global.getInstance().currentLevel < 30)
				player_target_moves = target_moves_count * 2;
			else if(Global.getInstance().currentLevel >= 30 && Global.getInstance().currentLevel < 50)
				player_target_moves = Math.round(target_moves_count * 2.34f);
			else if(Global.getInstance().currentLevel >= 50)
				player_target_moves = Math.round(target_moves_count * 2.7f);
			else 
				player_target_moves = target_moves_count;
			if(leftNum >= 0)
			{
				if(Blocks_holder[obj.rowNum][obj.colNum-1].isOpen == false)
	    			Blocks_holder[obj.rowNum][obj.colNum-1].isOpen = true;
				else
	    			Blocks_holder[obj.rowNum][obj.colNum-1].isOpen = false;			
			}
			if(rightNum < ColumnNumber_total)
			{
				if(Blocks_holder[obj.rowNum][obj.colNum+1].isOpen == false)
					Blocks_holder[obj.rowNum][obj.colNum+1].isOpen = true;
				else
					Blocks_holder[obj.rowNum][obj.colNum+1].isOpen = false;				
			}
			if(topNum < RowNumber_total)
			{
				if(Blocks_holder[obj.rowNum+1][obj.colNum].isOpen == false)
					Blocks_holder[obj.rowNum+1][obj.colNum].isOpen = true;
				else
					Blocks_holder[obj.rowNum+1][obj.colNum].isOpen = false;				
			}
			if(downNum >= 0)
			{
				if(Blocks_holder[obj.rowNum-1][obj.colNum].isOpen == false)
					Blocks_holder[obj.rowNum-1][obj.colNum].isOpen = true;
				else
					Blocks_holder[obj.rowNum-1][obj.colNum].isOpen = false;				
			}			
	}
	/**
	 * Player move: the same neighbour toggles as the board build, but each toggled door animates,
	 * closing over frames 1 to 20 or opening over 21 to 39, and its light flashes. The tapped door
	 * itself is not toggled; TouchDown lights it separately.
	 */
	public void ProcessTouchedBlock(Blocks obj)
	{
		int leftNum = obj.colNum-1;
		int rightNum = obj.colNum+1;
		int topNum = obj.rowNum+1;
		int downNum = obj.rowNum-1;
		gameIsExecuting = true;
		
		
			
			if(leftNum >= 0)
			{
				Blocks_holder[obj.rowNum][obj.colNum-1].StartAnim();	
				if(Blocks_holder[obj.rowNum][obj.colNum-1].isOpen == false)
				{
					Blocks_holder[obj.rowNum][obj.colNum-1].isOpen = true;	
	    			Blocks_holder[obj.rowNum][obj.colNum-1].SetFrame(21);
	    			Blocks_holder[obj.rowNum][obj.colNum-1].LoopAnimationBtw(21, 39);
				}
				else
				{
					Blocks_holder[obj.rowNum][obj.colNum-1].isOpen = false;	
					Blocks_holder[obj.rowNum][obj.colNum-1].SetFrame(1);
	    			Blocks_holder[obj.rowNum][obj.colNum-1].LoopAnimationBtw(1, 20);
				}
				// Frame 4 is the flash frame, which Draw also restores when a light times out.
				Blocks_Light[obj.rowNum][obj.colNum-1].SetFrame(4);
				Blocks_Light[obj.rowNum][obj.colNum-1]._visible = true;
				Blocks_holder[obj.rowNum][obj.colNum-1].StartLooping();
			}
			if(rightNum < ColumnNumber_total)
			{
				Blocks_holder[obj.rowNum][obj.colNum+1].StartAnim();	
				if(Blocks_holder[obj.rowNum][obj.colNum+1].isOpen == false)
				{
					Blocks_holder[obj.rowNum][obj.colNum+1].isOpen = true;	
	    			Blocks_holder[obj.rowNum][obj.colNum+1].SetFrame(21);
	    			Blocks_holder[obj.rowNum][obj.colNum+1].LoopAnimationBtw(21, 39);
				}
				else
				{
					Blocks_holder[obj.rowNum][obj.colNum+1].isOpen = false;	
					Blocks_holder[obj.rowNum][obj.colNum+1].SetFrame(1);
	    			Blocks_holder[obj.rowNum][obj.colNum+1].LoopAnimationBtw(1, 20);
				}				
				Blocks_Light[obj.rowNum][obj.colNum+1].SetFrame(4);
				Blocks_Light[obj.rowNum][obj.colNum+1]._visible = true;
				Blocks_holder[obj.rowNum][obj.colNum+1].StartLooping();
			}
			if(topNum < RowNumber_total)
			{
				Blocks_holder[obj.rowNum+1][obj.colNum].StartAnim();	
				if(Blocks_holder[obj.rowNum+1][obj.colNum].isOpen == false)
				{
					Blocks_holder[obj.rowNum+1][obj.colNum].isOpen = true;	
	    			Blocks_holder[obj.rowNum+1][obj.colNum].SetFrame(21);
	    			Blocks_holder[obj.rowNum+1][obj.colNum].LoopAnimationBtw(21, 39);
				}
				else
				{
					Blocks_holder[obj.rowNum+1][obj.colNum].isOpen = false;		
					Blocks_holder[obj.rowNum+1][obj.colNum].SetFrame(1);
	    			Blocks_holder[obj.rowNum+1][obj.colNum].LoopAnimationBtw(1, 20);
				}
				Blocks_Light[obj.rowNum+1][obj.colNum].SetFrame(4);
				Blocks_Light[obj.rowNum+1][obj.colNum]._visible = true;
				Blocks_holder[obj.rowNum+1][obj.colNum].StartLooping();
			}
			if(downNum >= 0)
			{
				Blocks_holder[obj.rowNum-1][obj.colNum].StartAnim();	
				if(Blocks_holder[obj.rowNum-1][obj.colNum].isOpen == false)
				{
					Blocks_holder[obj.rowNum-1][obj.colNum].isOpen = true;		
	    			Blocks_holder[obj.rowNum-1][obj.colNum].SetFrame(21);
	    			Blocks_holder[obj.rowNum-1][obj.colNum].LoopAnimationBtw(21, 39);
				}
				else
				{
					Blocks_holder[obj.rowNum-1][obj.colNum].isOpen = false;	
					Blocks_holder[obj.rowNum-1][obj.colNum].SetFrame(1);
	    			Blocks_holder[obj.rowNum-1][obj.colNum].LoopAnimationBtw(1, 20);
				}				
				Blocks_Light[obj.rowNum-1][obj.colNum].SetFrame(4);
				Blocks_Light[obj.rowNum-1][obj.colNum]._visible = true;
				Blocks_holder[obj.rowNum-1][obj.colNum].StartLooping();
			}			
	}	
	/**
	 * Releases the sound players, the particles and all eight textures loaded by LoadScene.
	 */
	@Override
	public void UnLoadScene() 
	{
		UnLoadSound();
		objParticleEffects.DestroyAllParticle();
		Instruction_texture_0.RemoveTexture();
		blocks_texture_0.RemoveTexture();
		levelup_texture_0.RemoveTexture();
		font_texture_0.RemoveTexture();
		objects_texture_0.RemoveTexture();
		objects2_texture_0.RemoveTexture();
		objects3_texture_0.RemoveTexture();
		popUp_texture_0.RemoveTexture();
		super.UnLoadScene();
	}
	/**
	 * Engine updates are skipped until LoadScene has finished.
	 */
	@Override
	public void GameLoop() {
		if(isFullyLoaded==true)
		super.GameLoop();
	}

	/**
	 * Runs one frame in a fixed order: background, win sweep, grid layers with door stops, hint,
	 * win and move-limit checks, panel, win timer, HUD and end boards with their numbers, stars,
	 * particles and the splash overlay. Even levels draw gamebg_1 as the background and odd levels
	 * gamebg_2.
	 */
	@Override
	public void Draw() {
			if(isFullyLoaded==true)
			{
				if(Global.getInstance().currentLevel % 2 <= 0)
					Instruction_Main.BindTexture(Instruction_texture_0);
				else
					Instruction_Main.BindTexture(objects_texture_0);
				
				Instruction_Main.isBlendType = false;
				Instruction_Main.draw();
				gameIsExecuting = false;
				
				// after a win, light up one more floor tile per frame
				boolean isPicked = false;
				if(gameWon)
				{
					// Example: frames one to six light row 0, columns 0 to 5. On frame seven,
					// column 6 is not found in row 0, so the row advances and column 0 of row 1
					// lights.
					for(int i=  floorLightUpCount_row ; i< RowNumber_total ;i++)
					{	
						for(int  j=0; j< ColumnNumber_total; j++)
						{
							if(j == floorLightUpCount)
							{
								isPicked = true;	
								floorLightUpCount++;
								Blocks_Light[i][j].SetFrame(FinalDisplayTile);
								Blocks_Light[i][j]._visible = true;
								break;
							}
						}
						if(isPicked)
							break;
						floorLightUpCount_row++;
						floorLightUpCount = 0;
					}
				}
				
				for(int i=0; i< RowNumber_total; i++)
				{
					for(int  j=0; j< ColumnNumber_total; j++)
					{
						Blocks_floor[i][j].draw();
						// Blocks_objects and Blocks_Light follow the floor cell's position every
						// frame.
						Blocks_objects[i][j].SetPosition(Blocks_floor[i][j].point.x, Blocks_floor[i][j].point.y);
						Blocks_objects[i][j].StopAnim();
						Blocks_objects[i][j].SetFrame(40);
						 
						Blocks_Light[i][j].SetPosition(Blocks_floor[i][j].point.x, Blocks_floor[i][j].point.y);
						Blocks_Light[i][j].draw();
						// A lit cell stays lit for visible_counter_Limit frames, then hides and
						// goes back to frame 4.
						if(Blocks_Light[i][j]._visible)
						{
							Blocks_Light[i][j].visible_counter++;
							if(Blocks_Light[i][j].visible_counter > Blocks_Light[i][j].visible_counter_Limit)
							{
								Blocks_Light[i][j].visible_counter = 0;
								Blocks_Light[i][j]._visible = false;
								Blocks_Light[i][j].SetFrame(4);
							}
						}
						Blocks_holder[i][j].SetPosition(Blocks_floor[i][j].point.x, Blocks_floor[i][j].point.y);
						Blocks_holder[i][j].draw();
						// A closing door runs from frame 1 and stops on reaching 20. An opening
						// door starts at 21, so it passes the 20 check and stops at 39. Any door
						// still moving marks the frame busy.
						if(Blocks_holder[i][j].animated)
			    		{
							gameIsExecuting = true;
			    			if(Blocks_holder[i][j].GetFrame() == 20)
			    			{
			    				Blocks_holder[i][j].SetFrame(20);
			    				Blocks_holder[i][j].StopLooping();
			    				Blocks_holder[i][j].StopAnim();
			    			}
			    			if(Blocks_holder[i][j].GetFrame() >= 39)
			    			{
			    				Blocks_holder[i][j].SetFrame(39);
			    				Blocks_holder[i][j].StopLooping();
			    				Blocks_holder[i][j].StopAnim();
			    			}			    				
			    		}						
					}			
				}
				DisplayHint();
				// The win is checked only once every door is at rest, and not after a loss.
				if(!gameIsExecuting && startGame && !gameLost )
				CheckWinning();
				


				// TouchDown counts a tap beyond the limit but does not apply it. Here the count is
				// clamped back and the out-of-moves board is raised once. With a limit of 8, the
				// ninth tap reads 9, is clamped to 8 and calls GameLost.
				if(moves_count >player_target_moves && startGame && !gameWon)
				{
					moves_count = player_target_moves;
					if(OutOfMoves_Board._visible == false)
					 GameLost();
				}				
				
				// The panel closes 30% of the remaining gap to its open or resting y each frame,
				// so a 100-unit gap becomes 70 and then 49.
				if(menu_move_out == true)
				{
					Pause_bg_arrowUp.rotation = -180;
					Pause_bg_hold.point.y = ( Pause_bg_hold.finalPositionY * Global.getInstance().DipY -  (Pause_bg_hold.finalPositionY * Global.getInstance().DipY - Pause_bg_hold.universalPoint.y) * 0.7f) / Global.getInstance().DipY;
				}
				else
				{	
					Pause_bg_arrowUp.rotation = 0;
					Pause_bg_hold.point.y = ( Pause_bg_hold.initialPositionY * Global.getInstance().DipY - (Pause_bg_hold.initialPositionY * Global.getInstance().DipY - Pause_bg_hold.universalPoint.y) * 0.7f) / Global.getInstance().DipY;
				}	
				
				if(Global.getInstance().currentLevel == 2)
				{
					float myAngle = 0;
					displayHud_counter++;
					// For the first nine frames of level 2 the panel is forced to its open
					// position, after which the easing above pulls it back to rest.
					if(displayHud_counter < 10)
					{
						Pause_bg_hold.point.y = Pause_bg_hold.finalPositionY;
						Pause_bg_hold.point.x = Pause_bg_hold.finalPositionX;
					}
					myAngle =  displayHud_counter * 10;
					// displayHud_counter*10 is an angle in degrees. The arrow bobs 12 units around a
					// point offset 40 from the panel arrow and is drawn for the first 79 frames only.
					Buttons_help_arrow.point.x = Pause_bg_arrowUp.point.x + 40 + (float)Math.sin(Math.toRadians(myAngle))* 12;
					Buttons_help_arrow.point.y = Pause_bg_arrowUp.point.y + 40 + (float)Math.sin(Math.toRadians(myAngle))* 12;
					Buttons_help_arrow.rotation = -30;
					Buttons_help_arrow.ScaleFactor(1.2f, 1.2f);
					if(displayHud_counter < 80)
					Buttons_help_arrow.draw();
				}
				
				Pause_bg_hold.draw();
				// The tab and bottom bar are placed from the panel's position after it is drawn,
				// so they move with it as it slides.
				Pause_bg_arrowUp.point.y = (Pause_bg_hold.universalPoint.y+ Pause_bg_hold.rect.height * Pause_bg_hold.GetYScale() * 0.435f) / Global.getInstance().DipY;
				
				Buttons_pause_bottom.point.y = (Pause_bg_hold.universalPoint.y+ Pause_bg_hold.rect.height * Pause_bg_hold.GetYScale() * 0.05f) / Global.getInstance().DipY - 10;
				Buttons_restart_bottom.point.y = (Pause_bg_hold.universalPoint.y+ Pause_bg_hold.rect.height * Pause_bg_hold.GetYScale() * 0.05f) / Global.getInstance().DipY - 10;
				Buttons_home_bottom.point.y = (Pause_bg_hold.universalPoint.y+ Pause_bg_hold.rect.height * Pause_bg_hold.GetYScale() * 0.05f) / Global.getInstance().DipY - 10;
				Buttons_mute_bottom.point.y = (Pause_bg_hold.universalPoint.y+ Pause_bg_hold.rect.height * Pause_bg_hold.GetYScale() * 0.05f) / Global.getInstance().DipY - 10;
				Buttons_pause_bottom.draw();
				Buttons_restart_bottom.draw();
				Buttons_home_bottom.draw();
				Buttons_mute_bottom.draw();
				Pause_bg_hold_down.draw();
				Pause_bg_arrowUp.draw();
				
				// lock_bg acts as a timer. From x 480 it closes 30% of the gap to 160 each frame
				// and needs 17 frames to get within 1, then plays its three frames. Once frame 3
				// has held for six frames, the level-up board is launched.
				lock_bg.alpha = 0.001f;
				lock_bg.draw();
				if(lock_bg._visible)
				{
					lock_bg.point.x = 160-(160- lock_bg.point.x) * 0.7f;
					if(Math.abs(lock_bg.point.x-160)<1)
					{
						lock_bg.point.x = 160;
						if(lock_bg.animated == false)
							lock_bg.StartAnim();
					}
				}
				if(lock_bg.GetFrame() >= 3)
				{
					lock_bg.SetFrame(3);
					lock_bg.StopAnim();
					lock_bg_counter++;
					if(lock_bg_counter > 5)
					{
						lock_bg._visible = false;
						// lock_bg stays pinned on frame 3, so these board calls repeat on every
						// later frame until Reset.
						Level_Up_Board.readyToGo = true;
						Level_Up_Board.Multiply(1.14f);
						Level_Up_Board.BounceFactor(1.35f);
						Level_Up_Board._visible = true;
					}
				}				

			    	// Each number below uses the same digit routine. The digit count plus one is
			    	// capped at 9, and a value of 0 is forced to one digit. Digit j from the right
			    	// is (v % 10^j) / 10^(j-1), drawn with font frame digit+1 and shifted left by
			    	// j digit widths from a start moved right by NUM_DIGIT_COUNT/2 widths. For 27
			    	// the count is 3, and 7 then 2 are drawn.
			    	int digitsLeft, baseValue, NUM_DIGIT_COUNT;
			    	int currentProgressScore = 0, currentValue = 0;		
			    	
			    	OutOfMoves_Board.draw();
			    	// The three HUD labels hide once the level-up board is visible or the game is
			    	// won.
			    	if(Level_Up_Board._visible == false && !gameWon) 
			    	{	
			    		text_level_main.draw();
			    		text_moves_main.draw();
			    		text_bestMoves_main.draw();
			    	}
			    	if(text_level_main._visible && text_level_main.alpha > 0.1f && !gameWon)
			    	{
			    		// On the HUD the progress value is set equal to the value every frame, so
			    		// the number appears at once without counting up.
			    		float score = Global.getInstance().currentLevel;
			    		progressScore_level = score;
			    		if (progressScore_level > score) 
			    		{
			    			progressScore_level = score;
			    		}
		
		    			digitsLeft = currentProgressScore = (int) Math.round(score + (progressScore_level - score) * 0.7);
		    			baseValue = 10;			    			
			    			// count the digits, one more than needed
			    			NUM_DIGIT_COUNT = 1;
			    			while (digitsLeft > 0) 
			    			{
			    				digitsLeft /= 10;
			    				if(++NUM_DIGIT_COUNT > 8)
			    					break;
			    			} 
			    			if(score == 0)
			    				NUM_DIGIT_COUNT = 2;
			    			for (int j = 1;j < NUM_DIGIT_COUNT;j++) 
							{
				    			currentValue = (currentProgressScore % baseValue) / (baseValue / 10);
				                float holdX = text_level_main.point.x + (text_level_main.rect.width *  0.65f * (text_level_main.GetXScale()* 1.15f) * text_level_main.GetXScale()) / Global.getInstance().DipX + (float)((fontRendering.rect.width * 0.55 * 0.8f * (NUM_DIGIT_COUNT/2))  / Global.getInstance().DipX);
								float digitShift = (float)((fontRendering.rect.width * 0.55 * 0.8f * j)  / Global.getInstance().DipX);
								float placeHolder_x_main = holdX  - digitShift;
								RenderFont(currentValue + 1, placeHolder_x_main , text_level_main.universalPoint.y/ Global.getInstance().DipY, 0.5f, 0.5f, 1.0f);
		    				baseValue *= 10;
							}
			    	}
			    	if(text_moves_main._visible && !gameWon)
			    	{
			    		float score = moves_count;
			    		progressScore_level = score;	    		
			    		if (progressScore_level > score) 
			    		{
			    			progressScore_level = score;
			    		}	
		    			digitsLeft = currentProgressScore = (int) Math.round(score + (progressScore_level - score) * 0.7);
		    			baseValue = 10;			    			
			    			NUM_DIGIT_COUNT = 1;
			    			while (digitsLeft > 0) 
			    			{
			    				digitsLeft /= 10;
			    				if(++NUM_DIGIT_COUNT > 8)
			    					break;
			    			} 
			    			if(score == 0)
			    				NUM_DIGIT_COUNT = 2;		    			
			    			
			    			for (int j = 1;j < NUM_DIGIT_COUNT;j++) 
							{
				    			currentValue = (currentProgressScore % baseValue) / (baseValue / 10);
				                float holdX = text_moves_main.point.x + (text_moves_main.rect.width * 0.65f * text_moves_main.GetXScale() * text_moves_main.GetXScale()* 1.20f) / Global.getInstance().DipX + (float)((fontRendering.rect.width * 0.55 * 0.8f * (NUM_DIGIT_COUNT/2))  / Global.getInstance().DipX);
								float digitShift = (float)((fontRendering.rect.width * 0.55 * 0.8f * j)  / Global.getInstance().DipX);
								float placeHolder_x_main = holdX  - digitShift;
								RenderFont(currentValue + 1, placeHolder_x_main  , text_moves_main.universalPoint.y/ Global.getInstance().DipY, 0.5f, 0.5f, 1.0f);			    				
		    				baseValue *= 10;
							}
			    	}
			    	// The HUD's third figure is the move limit, player_target_moves.
			    	if(text_bestMoves_main._visible && !gameWon)
			    	{
			    		float score = player_target_moves;
			    		progressScore_level = score;			    		
			    		if (progressScore_level > score) 
			    		{
			    			progressScore_level = score;
			    		}			    			
		    			digitsLeft = currentProgressScore = (int) Math.round(score + (progressScore_level - score) * 0.7);
		    			baseValue = 10;			    			
			    			NUM_DIGIT_COUNT = 1;
			    			while (digitsLeft > 0) 
			    			{
			    				digitsLeft /= 10;
			    				if(++NUM_DIGIT_COUNT > 8)
			    					break;
			    			} 
			    			if(score == 0)
			    				NUM_DIGIT_COUNT = 2;			    			
			    			for (int j = 1;j< NUM_DIGIT_COUNT;j++) 
							{
				    			currentValue = (currentProgressScore % baseValue) / (baseValue / 10);
				                float holdX = text_bestMoves_main.point.x + (text_bestMoves_main.rect.width * 0.65f * text_bestMoves_main.GetXScale() * text_bestMoves_main.GetXScale()* 1.20f) / Global.getInstance().DipX + (float)((fontRendering.rect.width * 0.55 * 0.8f * (NUM_DIGIT_COUNT/2))  / Global.getInstance().DipX);
								float digitShift = (float)((fontRendering.rect.width * 0.55 * 0.8f * j)  / Global.getInstance().DipX);
								float placeHolder_x_main = holdX  - digitShift;
				    			RenderFont(currentValue + 1, placeHolder_x_main  , text_bestMoves_main.universalPoint.y/ Global.getInstance().DipY, 0.5f, 0.5f, 1.0f);
		    				baseValue *= 10;
							}
			    	}
			    	if(Level_Up_Board._visible == false && !gameWon) 
			    	{	
			    		text_level_main.draw();
			    		text_moves_main.draw();
			    		text_bestMoves_main.draw();
			    	}			    	
			    	// After a loss, the moves and limit labels ease 20% per frame toward spots on
			    	// the board, with x heading to 0.86 of the board's x. From 220 with a board at
			    	// 160, the next x is 137.6 + 82.4*0.8 = 203.5.
			    	if(OutOfMoves_Board._visible && OutOfMoves_Board.onPosition)
			    	{
		    			float moveToXPoint = OutOfMoves_Board.point.x * 0.86f;
				    	text_moves_main.point.x = (text_moves_main.point.x-moveToXPoint) * 0.8f+ moveToXPoint;
				    	text_bestMoves_main.point.x = (text_bestMoves_main.point.x-moveToXPoint) * 0.8f+ moveToXPoint;
				    	text_moves_main.point.y = OutOfMoves_Board.point.y+ (text_moves_main.point.y-OutOfMoves_Board.point.y) * 0.8f;
				    	float moveToPointY = OutOfMoves_Board.point.y - OutOfMoves_Board.rect.height * OutOfMoves_Board.GetYScale() * 0.10f / Global.getInstance().DipY;
				    	text_bestMoves_main.point.y = (text_bestMoves_main.point.y-moveToPointY) * 0.8f + moveToPointY;

				    	// Restart sits under the board centre, with home and Buttons_facebook 15%
				    	// of the board width to either side.
				    	Buttons_restart.point.y = (OutOfMoves_Board.universalPoint.y - OutOfMoves_Board.rect.height * OutOfMoves_Board.GetYScale() * 0.4f) / Global.getInstance().DipY;
				    	Buttons_home.point.y = (OutOfMoves_Board.universalPoint.y - OutOfMoves_Board.rect.height * OutOfMoves_Board.GetYScale() * 0.4f) / Global.getInstance().DipY;
				    	Buttons_facebook.point.y = (OutOfMoves_Board.universalPoint.y - OutOfMoves_Board.rect.height * OutOfMoves_Board.GetYScale() * 0.4f) / Global.getInstance().DipY;
				    	
				    	Buttons_restart.point.x = OutOfMoves_Board.point.x;
				    	Buttons_home.point.x = OutOfMoves_Board.point.x - OutOfMoves_Board.rect.width * OutOfMoves_Board.GetXScale() * 0.15f / Global.getInstance().DipY;
				    	Buttons_facebook.point.x = OutOfMoves_Board.point.x + OutOfMoves_Board.rect.width * OutOfMoves_Board.GetXScale() * 0.15f / Global.getInstance().DipY;
				    	
				    	// The buttons slide in one after another, each starting only once the
				    	// previous one reports onPosition.
				    	Buttons_restart.readyToGo = true;
				    	if(Buttons_restart.onPosition)
				    		Buttons_home.readyToGo = true;
				    	if(Buttons_home.onPosition)
				    		Buttons_facebook.readyToGo = true;
				    	
				    	Buttons_restart.draw();
				    	Buttons_home.draw();
				    	Buttons_facebook.draw();
			    	}
			    	Level_Up_Board.draw();				    	
			    	// While readyToGo is set, 92% of the board's incFactor is passed back to
			    	// BounceFactor each frame.
			    	if(Level_Up_Board.readyToGo)
			    	{		    		
			    		Level_Up_Board.BounceFactor(Level_Up_Board.incFactor * 0.92f);			    				
			    	}
			    	// Once the level-up board is in place, the four buttons are laid out across
			    	// its lower part. The five labels are stacked at 35, 27, 19, 11 and 3 percent
			    	// of its scaled height from its universal y, each at x 200 minus half the
			    	// label width.
			    	if(Level_Up_Board.onPosition)
			    	{
			    		Buttons_nextLevel.point.x = Level_Up_Board.point.x * 0.95f + (Level_Up_Board.rect.width * Level_Up_Board.GetXScale() * 0.32f) / Global.getInstance().DipY;
				    	Buttons_restart.point.x = Level_Up_Board.point.x * 0.95f + (Level_Up_Board.rect.width * Level_Up_Board.GetXScale() * 0.11f) / Global.getInstance().DipY;
				    	Buttons_home.point.x = Level_Up_Board.point.x * 0.95f - (Level_Up_Board.rect.width * Level_Up_Board.GetXScale() * 0.11f) / Global.getInstance().DipY;
				    	Buttons_facebook.point.x = Level_Up_Board.point.x * 0.95f - (Level_Up_Board.rect.width * Level_Up_Board.GetXScale() * 0.32f) / Global.getInstance().DipY;
				    	
				    	Buttons_nextLevel.point.y = (Level_Up_Board.universalPoint.y - Level_Up_Board.rect.height * Level_Up_Board.GetYScale() * 0.35f) / Global.getInstance().DipY;
				    	Buttons_restart.point.y = (Level_Up_Board.universalPoint.y - Level_Up_Board.rect.height * Level_Up_Board.GetYScale() * 0.35f)  / Global.getInstance().DipY;
				    	Buttons_home.point.y = (Level_Up_Board.universalPoint.y - Level_Up_Board.rect.height * Level_Up_Board.GetYScale() * 0.35f)  / Global.getInstance().DipY;
				    	Buttons_facebook.point.y = (Level_Up_Board.universalPoint.y - Level_Up_Board.rect.height * Level_Up_Board.GetYScale() * 0.35f)  / Global.getInstance().DipY;
				    	
				    	text_level.point.y = (Level_Up_Board.universalPoint.y + Level_Up_Board.rect.height * Level_Up_Board.GetYScale() * 0.35f) / Global.getInstance().DipY;
				    	text_moves.point.y = (Level_Up_Board.universalPoint.y + Level_Up_Board.rect.height * Level_Up_Board.GetYScale() * 0.27f)  / Global.getInstance().DipY;
				    	text_target_moves.point.y = (Level_Up_Board.universalPoint.y + Level_Up_Board.rect.height * Level_Up_Board.GetYScale() * 0.19f) / Global.getInstance().DipY;
				    	text_record_moves.point.y = (Level_Up_Board.universalPoint.y + Level_Up_Board.rect.height * Level_Up_Board.GetYScale() * 0.11f) / Global.getInstance().DipY;
				    	text_your_score.point.y = (Level_Up_Board.universalPoint.y + Level_Up_Board.rect.height * Level_Up_Board.GetYScale() * 0.03f) / Global.getInstance().DipY;				    	

				    	text_level.point.x = 200 - (text_level.rect.width * 0.5f * text_level.GetXScale()) / Global.getInstance().DipX;
				    	text_moves.point.x = 200 - (text_moves.rect.width * 0.5f * text_moves.GetXScale()) / Global.getInstance().DipX;
				    	text_target_moves.point.x = 200 - (text_target_moves.rect.width * 0.5f * text_target_moves.GetXScale()) / Global.getInstance().DipX;
				    	text_record_moves.point.x = 200 - (text_record_moves.rect.width * 0.5f * text_record_moves.GetXScale()) / Global.getInstance().DipX;
				    	
				    	text_level.draw();
			    		text_moves.draw();
			    		text_target_moves.draw();
			    		text_record_moves.draw();
				    	text_your_score.draw();			    	
			    		
				        // Board numbers count up. Each frame adds 8% of the value and clamps, and
				        // the shown figure is value + (progress - value) * 0.7, so it starts near
				        // a third of the value and lands on it on the thirteenth frame.
				        if (text_level._visible) 
				        {
				    		float score = Global.getInstance().currentLevel;
				    		progressScore_level += score * 0.08;
				    		if (progressScore_level > score) 
				    		{
				    			progressScore_level = score;
				    		}				    		
			    			digitsLeft = currentProgressScore = (int) Math.round(score + (progressScore_level - score) * 0.7);
			    			baseValue = 10;			    			
				    			NUM_DIGIT_COUNT = 1;
				    			while (digitsLeft > 0) 
				    			{
				    				digitsLeft /= 10;
				    				if(++NUM_DIGIT_COUNT > 8)
				    					break;
				    			} 
				    			if(score == 0)
				    				NUM_DIGIT_COUNT = 2;		    			
								for (int j = 1;j < NUM_DIGIT_COUNT;j++) 
								{
				    				currentValue = (currentProgressScore % baseValue) / (baseValue / 10);
				    				// Board digits are centred on x 210 at 0.6 scale.
				    				float placeHolder_x_main = 210 + (float)((fontRendering.rect.width * 0.55 * 0.8f * (NUM_DIGIT_COUNT/2))  / Global.getInstance().DipX) - (float)((fontRendering.rect.width * 0.55 * 0.8f * j)  / Global.getInstance().DipX);
				    				RenderFont(currentValue + 1, placeHolder_x_main , text_level.universalPoint.y/ Global.getInstance().DipY, 0.6f, 0.6f, 1.0f);
				    				baseValue *= 10;
								}
				        }
				        else if (text_moves._visible == false)
				        {
				          progressScore_level = 0;
				        }
				    			        
				        if (text_moves._visible) 
				        {
				    		float score = moves_count;
				    		progressScore_moves += score * 0.08;
				    		if (progressScore_moves > score) 
				    		{
				    			progressScore_moves = score;
				    		}	
				    			digitsLeft = currentProgressScore = (int) Math.round(score + (progressScore_moves - score) * 0.7);
				    			baseValue = 10;				    			
				    			NUM_DIGIT_COUNT = 1;
				    			while (digitsLeft > 0) 
				    			{
				    				digitsLeft /= 10;
				    				if(++NUM_DIGIT_COUNT > 8)
				    					break;
				    			} 
				    			if(score == 0)
				    				NUM_DIGIT_COUNT = 2;			    			
								for (int j = 1;j < NUM_DIGIT_COUNT;j++) 
								{
				    				currentValue = (currentProgressScore % baseValue) / (baseValue / 10);
				    				float placeHolder_x_main = 210 + (float)((fontRendering.rect.width * 0.55 * 0.8f * (NUM_DIGIT_COUNT/2))  / Global.getInstance().DipX) - (float)((fontRendering.rect.width * 0.55 * 0.8f * j)  / Global.getInstance().DipX);
				    				 RenderFont(currentValue + 1, placeHolder_x_main, text_moves.universalPoint.y/ Global.getInstance().DipY, 0.6f, 0.6f, 1.0f);
				    				baseValue *= 10;
								}
				        }
				        else if (text_moves._visible == false)
				        {
				          progressScore_moves = 0;
				        }
				        
				        if (text_target_moves._visible) 
				        {
				    		float score = player_target_moves;
				    		progressScore_target_moves += score * 0.08;
				    		if (progressScore_target_moves > score) 
				    		{
				    			progressScore_target_moves = score;
				    		}			    		
			    			digitsLeft = currentProgressScore = (int) Math.round(score + (progressScore_target_moves - score) * 0.7);
			    			baseValue = 10;			    			
				    			NUM_DIGIT_COUNT = 1;
				    			while (digitsLeft > 0) 
				    			{
				    				digitsLeft /= 10;
				    				if(++NUM_DIGIT_COUNT > 8)
				    					break;
				    			} 
				    			if(score == 0)
				    				NUM_DIGIT_COUNT = 2;			    			
								for (int j = 1;j < NUM_DIGIT_COUNT;j++) 
								{
				    				currentValue = (currentProgressScore % baseValue) / (baseValue / 10);
				    				float placeHolder_x_main = 210 + (float)((fontRendering.rect.width * 0.55 * 0.8f * (NUM_DIGIT_COUNT/2))  / Global.getInstance().DipX) - (float)((fontRendering.rect.width * 0.55 * 0.8f * j)  / Global.getInstance().DipX);
				    				RenderFont(currentValue + 1, placeHolder_x_main, text_target_moves.universalPoint.y/ Global.getInstance().DipY, 0.6f, 0.6f, 1.0f);		
				    				baseValue *= 10;
								}
				        }
				        else if (text_target_moves._visible)
				        {
				          progressScore_target_moves = 0;
				        }	
			    			        
				        if (text_record_moves._visible) 
				        {
				    		float score = record_moves_count;
				    		progressScore_record_moves += score * 0.08;
				    		if (progressScore_record_moves > score) 
				    		{
				    			progressScore_record_moves = score;
				    		}			    		
			    			digitsLeft = currentProgressScore = (int) Math.round(score + (progressScore_record_moves - score) * 0.7);
			    			baseValue = 10;			    			
				    			NUM_DIGIT_COUNT = 1;
				    			while (digitsLeft > 0) 
				    			{
				    				digitsLeft /= 10;
				    				if(++NUM_DIGIT_COUNT > 8)
				    					break;
				    			} 
				    			if(score == 0)
				    				NUM_DIGIT_COUNT = 2;			    			
								for (int j = 1;j < NUM_DIGIT_COUNT;j++) 
								{
				    				currentValue = (currentProgressScore % baseValue) / (baseValue / 10);
				    				float placeHolder_x_main = 210 + (float)((fontRendering.rect.width * 0.55 * 0.8f * (NUM_DIGIT_COUNT/2))  / Global.getInstance().DipX) - (float)((fontRendering.rect.width * 0.55 * 0.8f * j)  / Global.getInstance().DipX);
				    				RenderFont(currentValue + 1, placeHolder_x_main, text_record_moves.universalPoint.y/ Global.getInstance().DipY, 0.6f, 0.6f, 1.0f);
				    				baseValue *= 10;
								} 			    			
				        }
				        else if (text_record_moves._visible == false)
				        {
				          progressScore_record_moves = 0;
				        }
				        // The score is 1000 minus 50 per move over target_moves_count, with a
				        // floor of 100, so 10 moves on a target of 8 give 900. The count-up shows
				        // 320 on the first frame and 900 on the thirteenth, where the clamp sets
				        // showTheStars.
				        if (text_your_score._visible) 
				        {
				    		float score = 1000 - (moves_count - target_moves_count) * 50;
				    		if(score < 100) score = 100;
				    		progressScore += score * 0.08;
				    		if (progressScore > score) 
				    		{
				    			showTheStars = true;
				    			progressScore = score;
				    		}			    		
			    			digitsLeft = currentProgressScore = (int) Math.round(score + (progressScore - score) * 0.7);
			    			baseValue = 10;			    			
				    			NUM_DIGIT_COUNT = 1;
				    			while (digitsLeft > 0) 
				    			{
				    				digitsLeft /= 10;
				    				if(++NUM_DIGIT_COUNT > 8)
				    					break;
				    			} 
				    			if(score == 0)
				    				NUM_DIGIT_COUNT = 2;			    			
				                float holdX = 170 + fontRendering.rect.width * fontRendering.GetXScale() * (NUM_DIGIT_COUNT/2)  / Global.getInstance().DipX ;
								for (int j = 1;j < NUM_DIGIT_COUNT;j++) 
								{
				    				currentValue = (currentProgressScore % baseValue) / (baseValue / 10);
				    				RenderFont(currentValue + 1, holdX - fontRendering.rect.width * fontRendering.GetXScale() * j / Global.getInstance().DipX , (text_your_score.universalPoint.y - text_your_score.rect.height * text_your_score.GetYScale()  )/ Global.getInstance().DipY, 0.8f, 0.8f, 1.0f);
				    				baseValue *= 10;	
								}
				        }
				        else if (text_your_score._visible == false)
				        {
				          progressScore = 0;
				        }					        
				        
				        if(showButtons)
				        {
				        	Buttons_nextLevel.readyToGo = true;
				        	if(Buttons_nextLevel.onPosition)
				        		Buttons_restart.readyToGo = true;
					    	if(Buttons_restart.onPosition)
					    		Buttons_home.readyToGo = true;
					    	if(Buttons_home.onPosition)
					    		Buttons_facebook.readyToGo = true;				        	
				        	Buttons_nextLevel.draw();
				        	Buttons_restart.draw();
				        	Buttons_home.draw();
				        	Buttons_facebook.draw();
				        }
				        Stars_base_1.draw();
				        Stars_base_2.draw();
				        Stars_base_3.draw();				        
				        if(showTheStars)
				        {
				        	// Stars_won_1.isActive is false either when no star was earned or once
				        	// the first star finishes, so the buttons appear at that point. The
				        	// interstitial request is made only while showButtons is still false.
				        	if(Stars_won_1.isActive == false)
				        	{
				        		if(!showButtons)
				        			if(!IyanaActivity.ShowSlidingInterstial()){
				        				Global.getInstance().handlerShowInterstitial.sendEmptyMessage(0);
				        			}
				        		showButtons = true;
				        	}

				        	// A star's scale is its slot's scale times sin(sineAngle) times 1.2,
				        	// and sineAngle is multiplied by incFactor each frame until it passes
				        	// sineAngleMax, where it is clamped. On the first frame past the
				        	// maximum the star bursts particles and starts the next active star,
				        	// or shows the buttons when no star is left.
				        	if(Stars_won_1.readyToGo)
				        	{
				        		Stars_won_1.SetScaleX(Stars_base_1.GetXScale() * (float) Math.sin(Stars_won_1.sineAngle * Math.PI / 180) * 1.2f); 
				        		Stars_won_1.SetScaleY(Stars_base_1.GetYScale() * (float) Math.sin(Stars_won_1.sineAngle * Math.PI / 180) * 1.2f);	
								Stars_won_1.sineAngle *= Stars_won_1.incFactor;
								if(Stars_won_1.sineAngle > Stars_won_1.sineAngleMax)
								{
									Stars_won_1.sineAngle = Stars_won_1.sineAngleMax;
									if(Stars_won_1.isActive)
									{
										Stars_won_1.isActive = false;
										objParticleEffects.SetParticleID(0);
										objParticleEffects.createParticle(Stars_won_1.point.x, Stars_won_1.point.y);
									}

									if(Stars_won_2.isActive)
									{
										Stars_won_2.readyToGo = true;
										Stars_won_2._visible = true;
									}
									else if(!Stars_won_2.isActive)
									{
										showButtons = true;
									}
								}	
				        	}
				        	if(Stars_won_2.readyToGo)
				        	{
				        		Stars_won_2.SetScaleX(Stars_base_2.GetXScale() * (float) Math.sin(Stars_won_2.sineAngle * Math.PI / 180)* 1.2f); 
				        		Stars_won_2.SetScaleY(Stars_base_2.GetYScale() * (float) Math.sin(Stars_won_2.sineAngle * Math.PI / 180)* 1.2f);	
								Stars_won_2.sineAngle *= Stars_won_2.incFactor;
								if(Stars_won_2.sineAngle > Stars_won_2.sineAngleMax)
								{
									Stars_won_2.sineAngle = Stars_won_2.sineAngleMax;
									if(Stars_won_2.isActive)
									{
										Stars_won_2.isActive = false;
										objParticleEffects.SetParticleID(0);
										objParticleEffects.createParticle(Stars_won_2.point.x, Stars_won_2.point.y);
									}									
									if(Stars_won_3.isActive)
									{
										Stars_won_3.readyToGo = true;
										Stars_won_3._visible = true;
									}
									else if(!Stars_won_3.isActive)
									{
										showButtons = true;
									}									
								}	
				        	}
				        	
				        	if(Stars_won_3.readyToGo)
				        	{
				        		Stars_won_3.SetScaleX(Stars_base_3.GetXScale() *(float) Math.sin(Stars_won_3.sineAngle * Math.PI / 180)* 1.2f); 
				        		Stars_won_3.SetScaleY(Stars_base_3.GetYScale() * (float)Math.sin(Stars_won_3.sineAngle * Math.PI / 180)* 1.2f);	
								Stars_won_3.sineAngle *= Stars_won_3.incFactor;
								if(Stars_won_3.sineAngle > Stars_won_3.sineAngleMax)
								{
									Stars_won_3.sineAngle = Stars_won_3.sineAngleMax;
									if(Stars_won_3.isActive)
									{
										// The bell plays only when the third star finishes.
										PlayEffect(sound6);
										Stars_won_3.isActive = false;
										objParticleEffects.SetParticleID(0);
										objParticleEffects.createParticle(Stars_won_3.point.x, Stars_won_3.point.y);
										showButtons = true;
									}									
								}	
				        	}				        	
				        	Stars_won_1.draw();
				        	Stars_won_2.draw();
				        	Stars_won_3.draw();				        	
				        }
			    	}
			    	DrawParticles();	
			  // The shared splash overlay is drawn over everything, and transitionDown fades it
			  // out by splashScreenSpeed per frame until alpha reaches 0.
			  Global.getInstance().splashScreen.draw();	
			  if(transitionDown)
					{
						Global.getInstance().splashScreen.alpha -= Global.getInstance().splashScreenSpeed;
						if(Global.getInstance().splashScreen.alpha < 0 )
						{
							Global.getInstance().splashScreen.alpha = 0;
							transitionDown = false;
						}
					}
					// When the overlay is fully faded in, a new game scene is handed to a
					// Director.
					if(transitionUp)
					{
						Global.getInstance().splashScreen.alpha += Global.getInstance().splashScreenSpeed;
						if(Global.getInstance().splashScreen.alpha > 1)
						{
							Global.getInstance().splashScreen.alpha = 1;
							Director objDirector = new Director();
							objDirector.AddNextScene(new CloseTheDoorsGamePlay());							
						}
					}	
					// Home sets isQuittingGame, and Draw then hands a LevelSelection scene to a
					// Director.
					if(isQuittingGame)
					{
						Director objDirector = new Director();
						objDirector.AddNextScene(new LevelSelection());
					}
			   super.Draw();
			}
		}

	/**
	 * A tap goes to the first match: visible end-board buttons first, then, only while no end
	 * board is up, the bottom panel or the grid. Next and restart call Reset before the level
	 * loaders, which run it again.
	 */
	@Override
	public void TouchDown(float x, float y, MotionEvent ev) {
		// Input is ignored before loading finishes and while the splash overlay fades.
		if(isFullyLoaded!=true) return;
		if(transitionDown || transitionUp) return;
		if(Buttons_nextLevel._visible && Buttons_nextLevel.pointInPolygon(x, y)) 
	    {

			gameIsExecuting = true;
			Buttons_nextLevel._visible = false;
			Log.d("Close the doors", " Buttons_nextLevel");
			Reset();
			LoadNextLevel();
	    }

	    else if(Buttons_restart._visible && Buttons_restart.pointInPolygon(x, y)) 
		{
			gameIsExecuting = true;
			Reset();
			LoadCurrentLevel();
	    }	

	    else if(Buttons_home._visible && Buttons_home.pointInPolygon(x, y)) 
	    {

			gameIsExecuting = true;
			Reset();
			// Reset clears the boards, then isQuittingGame makes Draw switch to level selection.
			isQuittingGame = true;
	    }	
	    else if(Buttons_facebook._visible && Buttons_facebook.pointInPolygon(x, y)) 
	    {
			// Buttons_facebook opens a fixed web page in a viewing activity and leaves the scene
			// state unchanged.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://studio.example/pages/SampleGames"));
			Global.getInstance().currentActivity.startActivity(i);
	    }	
	    else if(Level_Up_Board._visible == false && !gameWon)
	    {
		    // With the panel open, its four buttons act and any other tap only closes the panel.
		    if(menu_move_out == true)
		    {
			    if(Buttons_pause_bottom._visible && Buttons_pause_bottom.pointInPolygon(x, y)) 
			    {
			    	   if(menu_move_out == true)
			    		   menu_move_out = false;
			    	   else
			    		   menu_move_out = true;
			    }
			    else if(Buttons_home_bottom._visible && Buttons_home_bottom.pointInPolygon(x, y)) 
			    {
			    	   if(menu_move_out == true)
					   {
		    			gameIsExecuting = true;
						Reset();
						isQuittingGame = true;
				    	menu_move_out = false;
					   }
					   else
						   menu_move_out = true;
			    }	
			    else if(Buttons_mute_bottom._visible && Buttons_mute_bottom.pointInPolygon(x, y)) 
			    {
			    	   // toggle mute
			    	   if(Buttons_mute_bottom.GetFrame() == 7)
			    	   {
			    		   // The button frame doubles as the state: on frame 7 a tap calls Mute
			    		   // and switches to 8, and on frame 8 it calls UnMute and switches back.
			    		   Buttons_mute_bottom.SetFrame(8);
			    		   Mute();
			    	   }
			    	   else
			    	   {
			    		   Buttons_mute_bottom.SetFrame(7);
			    		   UnMute();
			    	   }
			    }	
			    else if(Buttons_restart_bottom._visible && Buttons_restart_bottom.pointInPolygon(x, y)) 
			    {
			    	    gameIsExecuting = true;
			    		Reset();
			    		LoadCurrentLevel();		    	
			    }
			    else
			    {
			    	menu_move_out = false;
			    }
		    }
		    else
		    {
			    // With the panel closed, tapping the panel opens it, the lower panel swallows
			    // taps, and anything else is tested against the grid.
			    if(Pause_bg_hold.pointInPolygon(x, y)) 
			    {
			    	   if(menu_move_out == true)
			    		   menu_move_out = false;
			    	   else
			    		   menu_move_out = true;	      	   	
			    }
			    else if(Pause_bg_hold_down.pointInPolygon(x, y)) 
			    {
			    	// touches on the lower panel are ignored
			    }
			    else
			    {
			    	
				    for(int i=0; i< RowNumber_total; i++)
				    {
				    	for(int  j=0; j< ColumnNumber_total; j++)
				    	{
				    		if(Blocks_holder[i][j].pointInPolygon(x, y))
				    		{		
								// The tap is counted before the limit test, so tap number limit+1
								// is counted but not applied, and Draw then ends the level.
								moves_count++;	
								if(moves_count < player_target_moves + 1)
								{
									PlayEffect(sound7);
									DisplayHint_flag = false;
									// Clearing isReadyForNextGame lets CheckWinning run once the
									// doors stop.
									Blocks_holder[i][j].isTouched = true;
									Blocks_Light[i][j].SetFrame(4);
									Blocks_Light[i][j]._visible = true;
						    		isReadyForNextGame=false;
						    		ProcessTouchedBlock(Blocks_holder[i][j]);
								}
								// Only the first cell hit handles the tap; super.TouchDown runs
								// only when no cell was hit.
								return;
				    		}
				    	}
				    }
				    super.TouchDown(x, y, ev);	      
			  }			    	
		    }
	    }
	}
	@Override
	public void TouchUp(float x, float y, MotionEvent ev) {
		// Like TouchDown, release and move events wait for loading and the splash fades.
		if(isFullyLoaded!=true) return;
		if(transitionDown || transitionUp) return;
		super.TouchUp(x, y, ev);
	}
	@Override
	public void TouchMove(float x, float y, MotionEvent ev) {
		if(isFullyLoaded!=true) return;
		if(transitionDown || transitionUp) return;
		super.TouchMove(x, y, ev);
	}
}
