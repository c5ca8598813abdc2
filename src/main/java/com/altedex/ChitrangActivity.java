/*
 * Builds a two-player chess board on screen and plays it by taps. onCreate finds the views, starts
 * a rewarded video from the ad SDK and creates the inner Chess, which lays out 64 Square views in
 * the board layout. Tapping a piece of the side to move marks the squares it reaches. Tapping a
 * marked square then moves the piece or castles, and the move is undone through save() and
 * restore() when it leaves the mover's king attacked. Accepted moves are written as notation text
 * into the moves strip.
 */
package com.altedex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.SDKAdPreferences;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.Random;

public class ChitrangActivity extends AppCompatActivity {
	
	private LinearLayout linear2;
	private HorizontalScrollView scroll;
	private LinearLayout board;
	private LinearLayout moves;
	
	private Vibrator vibrator;
	
	/**
	 * Filled by the Chess constructor in string order, starting with rank 8. sq() and getKing()
	 * scan it linearly, and restore() pairs it index by index with pieces.
	 */
	ArrayList<Chess.Square> squares = new ArrayList<>();
	/**
	 * Snapshot from save(): each entry is the piece char followed by the decimal color. For
	 * example, a king with Color.WHITE (-1) gives "K-1" and an empty square gives " 0".
	 */
	ArrayList<String> pieces = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.chitrang);
		// initializeLogic builds Chess, which uses board, moves, scroll and vibrator, so
		// initialize must run first.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear2 = findViewById(R.id.linear2);
		scroll = findViewById(R.id.scroll);
		board = findViewById(R.id.board);
		moves = findViewById(R.id.moves);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	private void initializeLogic() {
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", new SDKAdPreferences().setAge(18));
		final StartAppAd rewardedVideo = new StartAppAd(this);
		// The video is shown as soon as it loads. A failed load only shows a toast, and the board
		// is still built below.
		rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener(){
			@Override
			public void onReceiveAd(Ad ad) {
				rewardedVideo.showAd();
			}
			@Override
			public void onFailedToReceiveAd(Ad ad) {
				SketchwareUtil.showMessage(getApplicationContext(), "Wait for a moment. ");
			}
		});
		rewardedVideo.setVideoListener(new VideoListener(){
			@Override
			public void onVideoCompleted() {
				SketchwareUtil.showMessage(getApplicationContext(), "Thanks ");
			}
			
		});
		// The instance is not kept in a field; the click listeners of its Squares refer back to
		// it.
		new Chess(this, board);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	public void _chess() {
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	class Chess {
		/**
		 * The board is DW pixels on each side, so every tile is DW / 8 pixels.
		 */
		final int DW = getResources().getDisplayMetrics().widthPixels;
		final int DH = getResources().getDisplayMetrics().heightPixels;
		
		Context context;
		LinearLayout layout;
		/**
		 * src is the square whose piece is being moved and is set by attack(). last is the origin
		 * of the latest move and feeds pawn-capture notation. none is the blank square that sq()
		 * and getKing() return when nothing matches.
		 */
		Square src ;
		Square dst ;
		Square last;
		Square none;
		
		/**
		 * capt is set by move() when the destination held an enemy piece. cast is set when the tap
		 * castled.
		 */
		Boolean capt;
		Boolean cast;
		
		/**
		 * Flipped by altern(), which gives the tiles alternating background tints.
		 */
		int now = 1;
		
		/**
		 * Piece tints and turn checks compare against these exact values, and 0 means an empty
		 * square.
		 */
		int white = Color.WHITE;
		int black = Color.GRAY;
		int squareSize = DW / 8;
		
		int turn = white;
		
		/**
		 * Counts white moves only, so one number covers a white move and the black reply.
		 */
		int moveCount = 0;
		
		public Chess(Context context, LinearLayout layout) {
			this.context = context;
			this.layout = layout;
			this.layout.setLayoutParams(new LinearLayout.LayoutParams(DW, DW));
			// i is the rank, counting down from 8, and j is the file from 1 to 8. x and y are
			// pixel offsets, and n is the index into the setup string.
			int
			i = 8, j = 1,
			x = 0, y = 0,
			n = 0;
			restoreD();
			for (char p : "RNBQKBNRPPPPPPPP                                PPPPPPPPRNBQKBNR".toCharArray()) {
				if (j > 8) {
					j = 1;
					// setX and setY run before layout, so they act as offsets from where the board
					// places each child. Every new rank moves x back by eight tiles and y down by
					// one.
					x -= squareSize * 8;
					y += squareSize;
					i --;
					// Each Square flips the tint once, so a rank of eight ends on the phase it
					// started with. This extra flip offsets the next rank and gives a checkerboard
					// instead of stripes.
					altern();
				}
				Square sq = new Square();
				sq.setColRow(j, i);
				sq.setPosition(x, y);
				// The first 16 chars (ranks 8 and 7) are black, the last 16 (ranks 2 and 1) are
				// white, and the blank middle gets color 0.
				sq.setPiece(p, n < 16 ? black : n > 47 ? white : 0);
				sq.setMarked(false);
				squares.add(sq);
				j ++;
				n ++;
			}
			none = new Square();
			// This initial snapshot gives restore() something to read before the first move.
			save();
		}
		class Square {
			FrameLayout sq ;
			ImageView
			bg,
			pc,
			mark;
			
			int col; int row;
			char piece;
			int color;
			int size = squareSize;
			/**
			 * Kept so that restore() and check() can put back the tile's own tint after green or
			 * red highlights.
			 */
			int bgColor;
			
			Boolean marked = false;
			Boolean moved  = false    ;
			Boolean atc    = false;
			
			public Square() {
				sq = new FrameLayout(context);
				bg = new ImageView(context);
				pc = new ImageView(context);
				mark = new ImageView(context);
				bg.setScaleType(ImageView.ScaleType.FIT_XY);
				pc.setScaleType(ImageView.ScaleType.FIT_XY);
				mark.setScaleType(ImageView.ScaleType.FIT_XY);
				mark.setImageResource(R.drawable.mark);
				bg.setImageResource(R.drawable.tile);
				mark.setAlpha (0.5f);
				bg.setAlpha (0.3f);
				// Each new Square flips `now`, so tiles alternate between the WHITE and BLUE tints.
				bg.setColorFilter(bgColor = altern(Color.WHITE, Color.BLUE));
				sq.addView(bg, size, size);
				sq.addView(mark, size, size);
				sq.addView(pc, size, size);
				layout.addView(sq, size, size);
				sq.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						bg.setColorFilter(Color.GREEN);
						if (marked) {
							cast = false;
							// Saves the position before the move so that restore() can undo it.
							save();
							// Castling is tried only on the squares that king() marks for it: c (col 3)
							// and g (col 7) of ranks 1 and 8. Each call either castles or returns
							// false, and only when neither castles is this a normal move.
							if ((row == 1 || row == 8) && col == 3 && src.castlingLong());
							else if ((row == 1 || row == 8) && col == 7 && src.castlingShort());
							else {
								move();
							}
							if (check(color)) {
								// move() and the castling methods add one for each white move, so
								// an undone white move takes it back.
								if (turn == white) moveCount --;
								restore();
								// Castling writes its own notation entry, so an undone castle
								// removes that last entry.
								if (cast) moves.removeViewAt(moves.getChildCount() - 1);
								getKing(turn).bg.setColorFilter(Color.RED);
								moved = row == 2 || row == 7 ? false : moved;
							}else {
								// Saving and restoring the new position at once clears the green
								// tap tint and every mark.
								save();
								restore();
								Boolean givesCheck = check(color == white ? black : white);
								String msg = "";
								if (!cast) {
									if (capt) {
										if (piece == 'P')
										msg = last.getCol() + "x" + getCol() + row;
										else msg = piece + "x" + getCol() + row;
									}else {
										if (piece == 'P') msg += getCol() + "" + row;
										else msg += piece + ""+ getCol() + row;
									}
									// Only white moves get the number: with moveCount 3, a knight
									// to f3 reads "3.Nf3".
									msg = (turn == white ? moveCount+ ".": "") + msg;
									msg += givesCheck ? "+" : "";
									msg += (turn == white ? " " : "   ");
									addText(msg);
								}
							}turn = src.color == white ? black : white;
						}
						else if (turn == color) {
							unmarkAll();
							attack();
						}
						capt = false;
					}
				});
			}
			void setPosition(int x, int y) {
				sq.setX(x);
				sq.setY(y);
			}
			void setColRow(int col, int row) {
				this.col = col; this.row = row;
			}
			void setPiece(char p, int color) {
				piece = p;
				this.color = color;
				int img = 0;
				switch(piece) {
				case 'P': img = R.drawable.pawn  ; break;
				case 'R': img = R.drawable.rook  ; break;
				case 'B': img = R.drawable.bishop; break;
				case 'N': img = R.drawable.knight; break;
				case 'Q': img = R.drawable.queen ; break;
				case 'K': img = R.drawable.king  ; break;
				}
				pc.setImageResource(img);
				pc.setColorFilter(this.color, PorterDuff.Mode.MULTIPLY);
				pc.setRotation(this.color == black ? 180 : 0);
			}
			void setMarked(Boolean b) {
				marked = b;
				mark.setVisibility(marked ? View.VISIBLE : View.INVISIBLE);
			}
			char getCol() {
				// Index 0 is a space, so file 1 maps to 'a' and file 8 to 'h'.
				return " abcdefgh".charAt(col);
			}
			void move() {
				// Computed before the piece is overwritten, because afterwards this square holds
				// the mover's color.
				capt = piece != ' ' && color != src.color;
				last = src;
				setPiece(src.piece, src.color);
				src.setPiece(' ', 0);
				unmarkAll();
				moved = true;
				if (turn == white) moveCount ++;
			}
			void bishop() {
				restoreD();
				for (int l = 1; l < 8; l ++) {
					// Each d flag keeps one ray going. mark() returns false at an occupied square,
					// so a ray stops after its first piece.
					d1 = d1 ? mark(col - l, row + l) : false;
					d2 = d2 ? mark(col - l, row - l) : false;
					d3 = d3 ? mark(col + l, row + l) : false;
					d4 = d4 ? mark(col + l, row - l) : false;
				}
			}
			void rook() {
				restoreD();
				for (int l = 1; l < 8; l ++) {
					d1 = d1 ? mark(col - l, row   ) : false;
					d2 = d2 ? mark(col + l, row   ) : false;
					d3 = d3 ? mark(col, row - l) : false;
					d4 = d4 ? mark(col, row + l) : false;
				}
			}
			void knight() {
				// (l, m) takes the values (2, 1) and then (1, 2); the four signs of each give the
				// eight knight jumps.
				for (int l = 2, m = 1; m < 3; m ++, l--) {
					mark(col - l, row - m);
					mark(col + l, row - m);
					mark(col - l, row + m);
					mark(col + l, row + m);
				}
			}
			void king() {
				for(int a = -1; a < 2; a++) {
					// With a = 0 these calls land on the king's own square, which mark() skips
					// because the colors match.
					mark(col + a, row + a);
					mark(col + a, row - a);
					mark(col + a, row   );
					mark(col    , row + a);
				}
				if(canCastlingLong()) mark(3, row);
				if(canCastlingShort()) mark(7, row);
			}
			void pawn() {
				int
				all = moved ? 2 : 3,
				one = color == white ? 1 : -1;
				
				for (int a = 1; a < all; a ++) {
					dst = sq(col, row + a * one);
					if (dst.color == 0 && sq(col, row + one * 1).color == 0)
					mark(dst);
				}
				// A diagonal square is marked only when it holds an enemy piece.
				dst = sq(col - 1, row + one);
				if (dst.color != 0 && dst.color != color) mark(dst);
				dst = sq(col + 1, row + one);
				if (dst.color != 0 && dst.color != color) mark(dst);
			}
			void attack() {
				// mark() compares each target against src, so src must point at this piece before
				// the movement method runs.
				src = this;
				switch(piece) {
				case 'P': pawn(); break;
				case 'R': rook(); break;
				case 'B': bishop(); break;
				case 'N': knight(); break;
				case 'Q': bishop(); rook(); break;
				case 'K': king(); break;
				}
				src = this;
			}
			Boolean canCastlingLong() {
				// Long castling needs an unmoved king, an unmoved a-file rook, and empty b, c and d
				// squares.
				if (piece == 'K' && !moved && !sq(1, row).moved && sq(1,row).piece=='R' && sq(2,row).piece==' ' && sq(3,row).piece==' ' && sq(4,row).piece==' ') return true;
				return false;
			}
			Boolean canCastlingShort() {
				// Short castling needs an unmoved king, an unmoved rook on the h-file, and empty f
				// and g squares.
				if (piece == 'K' && !moved && !sq(8, row).moved && sq(8,row).piece=='R' && sq(7,row).piece==' ' && sq(6,row).piece==' ') return true;
				return false;
			}
			Boolean castlingLong() {
				Boolean b = canCastlingLong();
				if (b) {
					if (turn == white) moveCount ++;
					unmarkAll();
					// The king goes to c and the rook to d, while the a, b and king squares are
					// cleared.
					sq(1, row).setPiece(' ', 0);
					sq(2, row).setPiece(' ', 0);
					sq(3, row).setPiece('K', color);
					sq(4, row).setPiece('R', color);
					setPiece(' ', 0);
					addText((turn == white ? moveCount + "." : "") + "O-O-O  ");
					cast = true;
				}
				return b;
			}
			Boolean castlingShort() {
				Boolean b = canCastlingShort();
				if (b) {
					if (turn == white) moveCount ++;
					unmarkAll();
					sq(8, row).setPiece(' ', 0);
					sq(7, row).setPiece('K', color);
					sq(6, row).setPiece('R', color);
					setPiece(' ', 0);
					addText((turn == white ? moveCount + "." : "") + "O-O  ");
					cast = true;
				}
				return b;
			}
		}
		/**
		 * A coordinate that matches no square yields the one blank Square `none`, with color 0, not null.
		 */
		Square sq(int col, int row) {
			// A scan with no match leaves none in place; coordinates are unique, so at most one
			// square matches.
			Square sq = none;
			for (Square q : squares) {
				if (q.col == col && q.row == row) sq = q;
			}
			return sq;
		}
		Square getKing(int color) {
			Square k = none;
			for (Square s : squares) {
				if (s.piece == 'K' && s.color == color) k = s;
			}
			return k;
		}
		void unmarkAll() {
			for (Square s : squares) {
				s.setMarked(false);
			}restoreD();
		}
		Boolean d1, d2, d3, d4;
		void addText(String chartext) {
			TextView txt = new TextView(context);
			txt.setText(chartext);
			txt.setTextColor(Color.WHITE);
			moves.addView(txt);
			// Posted so the scroll runs after the new text is laid out; scrolling past the end
			// settles at the rightmost position.
			scroll.post(new Runnable() {
				public void run() {
					scroll.scrollTo(scroll.getRight() * 2, 0);
				}
			});
		}
		Boolean mark(int col, int row) {
			// Returns whether a ray may continue. An empty target is marked yellow and returns
			// true. An enemy piece is marked red and returns false. An own piece is left unmarked
			// and returns false.
			Boolean m = true;
			Square dst = sq(col, row);
			if (src.color != dst.color) {
				dst.setMarked(true);
				m = dst.color != 0 ? false : true;
				dst.mark.setColorFilter(m ? Color.YELLOW : Color.RED);
			}
			else m = false;
			return m;
		}
		Boolean mark(Square s) {
			return mark(s.col, s.row);
		}
		void restoreD() {
			d1 = true;
			d2 = true;
			d3 = true;
			d4 = true;
		}
		int altern(int a, int b) {
			// Starting from 0, the first call sets now to 1 and returns b; the next call returns
			// a.
			now = now == 0 ? 1:0;
			return now != 0 ? b : a;
		}
		void altern() {
			now = now == 0 ? 1 : 0;
		}
		void save() {
			pieces.clear();
			for (Square s : squares) {
				pieces.add(s.piece + "" + s.color);
			}
		}
		void restore() {
			// Reads pieces by position, so it relies on a save() made over the same squares list.
			int i = 0;
			for (Square s : squares) {
				String p = pieces.get(i);
				s.setPiece(p.charAt(0), Integer.parseInt(p.substring(1)));
				s.bg.setColorFilter(s.bgColor);
				i ++;
			}
			unmarkAll();
		}
		Boolean attacked(int col, int row) {
			// Marks every square any opposing piece reaches and reads the target's flag. Marks are
			// cleared before and after, so the player's visible marks are gone afterwards.
			unmarkAll();
			Square p = sq(col, row);
			for (Square s : squares) {
				if (s.color != 0 && s.color != p.color)
				s.attack();
			}
			Boolean b = p.marked;
			unmarkAll();
			return b;
		}
		Boolean attacked(Square s) {
			return attacked(s.col, s.row);
		}
		Boolean check(int color) {
			Square s = getKing(color);
			Boolean b = attacked(s);
			// A king in check makes the device vibrate for 200 ms and gets a red tile; otherwise
			// the tile's own tint returns.
			if (b) vibrator.vibrate(200);
			s.bg.setColorFilter(b ? Color.RED : s.bgColor);
			return b;
		}
	}
}
